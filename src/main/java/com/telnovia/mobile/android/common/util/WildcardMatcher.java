package com.telnovia.mobile.android.common.util;

import java.util.Vector;

// Pattern matcher where '*' stands for any run of characters, '?' for a single
// character and '\' escapes either of them
public final class WildcardMatcher {
   protected boolean ignoreCase = true;
   protected boolean leadingStar;
   protected int patternLength;
   protected String pattern;
   protected boolean literal = false;
   protected int fixedLength = 0;
   protected String[] segments;
   protected boolean trailingStar;

   public WildcardMatcher(String pattern) {
      if(pattern == null) {
         throw new IllegalArgumentException();
      } else {
         this.pattern = pattern;
         this.patternLength = this.pattern.length();
         if(this.literal) {
            this.segments = new String[1];
            this.segments[0] = this.pattern;
            this.fixedLength = this.patternLength;
         } else {
            this.parsePattern();
         }

      }
   }

   private int indexOfWildcard(String str, int start, int end, String segment) {
      int segLength = segment.length();

      int index;
      for(index = end - segLength; start <= index; ++start) {
         if(this.regionMatchesWild(str, start, segment, 0, segLength)) {
            index = start;
            return index;
         }
      }

      index = -1;
      return index;
   }

   private void parsePattern() {
      if(this.pattern.startsWith("*")) {
         this.leadingStar = true;
      }

      if(this.pattern.endsWith("*") && this.patternLength > 1 && this.pattern.charAt(this.patternLength - 2) != 92) {
         this.trailingStar = true;
      }

      Vector<String> parts = new Vector<String>();
      StringBuffer buffer = new StringBuffer();
      int pos = 0;

      while(pos < this.patternLength) {
         int next = pos + 1;
         char ch = this.pattern.charAt(pos);
         switch(ch) {
         case 42:
            // '*' closes the current segment
            if(buffer.length() > 0) {
               parts.addElement(buffer.toString());
               this.fixedLength += buffer.length();
               buffer.setLength(0);
            }
            pos = next;
            break;
         case 63:
            // '?' is stored as '\0', which matches any single character
            pos = next;
            buffer.append('\u0000');
            break;
         case 92:
            if(next >= this.patternLength) {
               buffer.append(ch);
               pos = next;
            } else {
               pos = next + 1;
               char escaped = this.pattern.charAt(next);
               if(escaped != 42 && escaped != 63 && escaped != 92) {
                  buffer.append(ch);
                  buffer.append(escaped);
               } else {
                  buffer.append(escaped);
               }
            }
            break;
         default:
            buffer.append(ch);
            pos = next;
         }
      }

      if(buffer.length() > 0) {
         parts.addElement(buffer.toString());
         this.fixedLength += buffer.length();
      }

      this.segments = new String[parts.size()];
      parts.copyInto(this.segments);
   }

   private boolean regionMatchesWild(String str, int strOffset, String segment, int segOffset, int length) {
      while(length-- > 0) {
         char strChar = str.charAt(strOffset++);
         char segChar = segment.charAt(segOffset++);
         if((this.literal || segChar != 0) && segChar != strChar
               && (!this.ignoreCase || Character.toUpperCase(strChar) != Character.toUpperCase(segChar)
                  && Character.toLowerCase(strChar) != Character.toLowerCase(segChar))) {
            return false;
         }
      }

      return true;
   }

   private int indexOfLiteral(String str, int start, int end, String segment) {
      int segLength = segment.length();
      int last = end - segLength;
      int index;
      if(this.ignoreCase) {
         for(; start <= last; ++start) {
            if(str.regionMatches(true, start, segment, 0, segLength)) {
               index = start;
               return index;
            }
         }

         index = -1;
         return index;
      }

      index = str.indexOf(segment, start);
      if(index == -1 || index > last) {
         index = -1;
      }

      return index;
   }

   public final boolean matches(String str, int length) {
      if(str == null) {
         throw new IllegalArgumentException();
      } else if(length < 0) {
         return false;
      } else if(this.literal) {
         return length + 0 == this.patternLength && this.pattern.regionMatches(this.ignoreCase, 0, str, 0, this.patternLength);
      } else {
         int segmentCount = this.segments.length;
         if(segmentCount == 0 && (this.leadingStar || this.trailingStar)) {
            return true;
         } else if(length == 0) {
            return this.patternLength == 0;
         } else if(this.patternLength == 0) {
            return length == 0;
         } else {
            int strLength = str.length();
            if(length > strLength) {
               length = strLength;
            }

            if(length - this.fixedLength < 0) {
               return false;
            }

            String segment = this.segments[0];
            int segLength = segment.length();
            int offset;
            int segmentIndex;
            if(!this.leadingStar) {
               if(!this.regionMatchesWild(str, 0, segment, 0, segLength)) {
                  return false;
               }

               offset = 0 + segLength;
               segmentIndex = 1;
            } else {
               offset = 0;
               segmentIndex = 0;
            }

            if(this.segments.length == 1 && !this.leadingStar && !this.trailingStar) {
               return offset == length;
            }

            for(; segmentIndex < segmentCount; ++segmentIndex) {
               segment = this.segments[segmentIndex];
               int found;
               if(segment.indexOf(0) < 0) {
                  found = this.indexOfLiteral(str, offset, length, segment);
                  if(found < 0) {
                     return false;
                  }
               } else {
                  found = this.indexOfWildcard(str, offset, length, segment);
                  if(found < 0) {
                     return false;
                  }
               }

               offset = segment.length() + found;
            }

            // Without a trailing '*' the last segment must sit at the very end
            if(!this.trailingStar && offset != length) {
               int tailLength = segment.length();
               return this.regionMatchesWild(str, length - tailLength, segment, 0, tailLength);
            }

            return segmentIndex == segmentCount;
         }
      }
   }
}
