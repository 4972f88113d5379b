/*
 * Turns the stored value of one suite filter condition into display text. describeCondition finds
 * the first filter whose id equals the condition id and splits its value on the literal "||". It
 * renders each segment either as a numeric interval or as a single code looked up in per-condition
 * label tables, and joins the pieces with ", ". The Integer constants are the condition ids shared
 * with SuiteDetailHelper, and the switch matches their int values. Null is returned when the list
 * is null or empty, when no filter matches, or when the matched value is empty.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConditionFormatter
{
  public static final Integer GENDER = Integer.valueOf(0);
  public static final Integer AGE = Integer.valueOf(1);
  public static final Integer RESERVED_2 = Integer.valueOf(2);
  public static final Integer LEVEL = Integer.valueOf(3);
  public static final Integer GOAL = Integer.valueOf(4);
  public static final Integer PLACE = Integer.valueOf(5);
  public static final Integer INTENSITY = Integer.valueOf(6);

  public static String describeCondition(Integer conditionId, List<SuiteFilterValue> filterValues)
  {
    String conditionDesc;
    if (filterValues != null && filterValues.size()!= 0) {    	
    	
	    	SuiteFilterValue filter = null;
	    	for (SuiteFilterValue f: filterValues) {
	    		// getFilterId must not be null, as equals is called on it. A null conditionId
	    		// simply matches nothing.
	    		if (f.getFilterId().equals(conditionId)) {
	    			filter = f;
	    			break;
	    		}
	    	}
	    	
	    	if (filter != null) {
		    	
	    		String filterValue = filter.getFilterValue();
	    		
	    		if (StringUtils.isEmpty(filterValue)) 
	    			conditionDesc = null;
	    		else {
	    		
			    	StringBuffer buffer = new StringBuffer();
	
			    	// Pattern.quote is needed because | is a regex metacharacter; an unquoted "||"
			    	// matches the empty string and would split between every character.
			    	String[] segs = filterValue.split(Pattern.quote("||"));
	
			    	// Matches a whole segment such as "[18,30]" or "(,60)". Group 2 is the lower
			    	// bound and group 4 the upper, and either may be empty or have a decimal part.
			    	// The bracket characters are captured but not read.
			    	Pattern pattern = Pattern.compile("^([\\(\\[])(\\d*(\\.\\d*)?),(\\d*(\\.\\d*)?)([\\)\\]])$");
			    	
			    	for (int i=0; i<segs.length; i++) {
			    		String seg = segs[i];
			    		Matcher matcher = pattern.matcher(seg);
	
			    		// The separator is written before the segment is examined, so a segment
			    		// that yields no text still leaves its ", " in the output.
			    		if (i > 0) buffer.append(", ");			    		
	
			    		if (matcher.find()) {
			    			
			    			String value1 = matcher.group(2);
			    			String value2 = matcher.group(4);
			    			
			    			// Bounds render only when isInteger accepts them: one integer bound
			    			// reads as a lower or an upper limit, and two read as "from - to". For
			    			// example, if both pass, "[18,30]" renders as 18 - 30.
			    			if (!StringUtils.isEmpty(value1) || !StringUtils.isEmpty(value2)) {
			    				boolean isDigit1 = CommonUtils.isInteger(value1);
			    				boolean isDigit2 = CommonUtils.isInteger(value2);
			    				if (isDigit1 && !isDigit2) {
			    					int from = Integer.valueOf(value1);
							    	buffer.append("大于 ").append(from);
			    				} else if (isDigit2 && !isDigit1) {
			    					int to = Integer.valueOf(value2);
			    					buffer.append("小于 ").append(to);
			    				} else if (isDigit1 && isDigit2) {
				    				int from = Integer.valueOf(value1);
				    				int to = Integer.valueOf(value2);
							    	buffer.append(from).append(" - ").append(to);
			    				}
			    			} 
			    		} else {
			    			
			    			 // A segment that is not an interval is trimmed and, if isInteger
			    			 // accepts it, read as one code whose label depends on the condition
			    			 // id.
			    			 String value = seg.trim();
					    	  
					    	  if (CommonUtils.isInteger(value)) {
					    		  
					    		  String conditionDesc_ = null;
					    		  int ivalue = Integer.parseInt(value);
					    		  // a level, goal or place value without a text of its own
					    		  // falls through to the texts of the following condition types
						    	  switch (conditionId.intValue()) {
						    	    // Code 0 selects the first label and every other integer the
						    	    // second.
						    	    case 0: // GENDER
						    		  conditionDesc_ = ivalue == 0 ? "女" : "男";
						    		  break;
						    	    // The age value is printed with a suffix rather than looked
						    	    // up.
						    	    case 1: // AGE
						    		  conditionDesc_ = ivalue + "岁";
						    		  break;
						    	    case 3: // LEVEL
						    		  switch (ivalue) {
						    		    case 1:
						    			    conditionDesc_ = "初级";
						    			    break;
						    		    case 2:
						    		    	conditionDesc_ = "中级";
						    		    	break;
						    		    case 3:
						    		    	conditionDesc_ = "专业";
						    		    	break;
						    		    default:
							    			conditionDesc_ = null;						    		    
						    		  }
						    		  // For example, LEVEL with code 5 has no level label, so it
						    		  // drops into the GOAL table and renders that table's label
						    		  // for 5.
						    		  if (conditionDesc_ != null) break;
						    	    case 4: // GOAL
						    		  switch (ivalue) {
						    		    case 1:
						    			    conditionDesc_ = "减脂";
						    			    break;
						    		    case 2:
						    		    	conditionDesc_ = "力量";
						    		    	break;
						    		    case 3:
						    		    	conditionDesc_ = "塑形";
						    		    	break;
						    		    case 4:
						    		    	conditionDesc_ = "核心";
						    		    	break;
						    		    case 5:
						    		    	conditionDesc_ = "运动";
						    		    	break;
						    		    case 6:
						    		    	conditionDesc_ = "心肺功能";
						    		    	break;
						    		    case 7:
						    		    	conditionDesc_ = "放松";
						    		    	break;
						    		    case 8:
						    		    	conditionDesc_ = " 敏捷";
						    		    	break;
						    		    case 9:
						    		    	conditionDesc_ = " 平衡";
						    		    	break;
						    		    case 21:
						    		    	conditionDesc_ = "35+";
						    		    	break;
						    		    case 22:
						    		    	conditionDesc_ = "60+";
						    		    	break;						    		    	
						    		    case 23:
						    		    	conditionDesc_ = "女性";
						    		    	break;
						    		    case 24:
						    		    	conditionDesc_ = "男性";
						    		    	break;	
						    		    case 25:
						    		    	conditionDesc_ = "青少年";
						    		    	break;
						    		    default:
							    			conditionDesc_ = null;						    		    
						    		  }
						    		  if (conditionDesc_ != null) break;
						    	    case 5: // PLACE
						    		  switch (ivalue) {
						    		    case 1:
						    			    conditionDesc_ = "家";
						    			    break;
						    		    case 2:
						    		    	conditionDesc_ = "办公室";
						    		    	break;
						    		    case 3:
						    		    	conditionDesc_ = "户外";
						    		    	break;
						    		    case 4:
						    		    	conditionDesc_ = "常识";
						    		    	break;
						    		    case 5:
						    		    	conditionDesc_ = "健身房";
						    		    	break;
						    		    case 6:
						    		    	conditionDesc_ = "其它";
						    		    	break;
						    		    default:
							    			conditionDesc_ = null;						    		    
						    		  }
						    		  if (conditionDesc_ != null) break;
						    	    case 6: // INTENSITY
						    		  switch (ivalue) {
						    		    case 1:
						    			    conditionDesc_ = "轻微";
						    			    break;
						    		    case 2:
						    		    	conditionDesc_ = "低强度";
						    		    	break;
						    		    case 3:
						    		    	conditionDesc_ = "中强度";
						    		    	break;
						    		    case 4:
						    		    	conditionDesc_ = "剧烈";
						    		    	break;
						    		    default:
							    			conditionDesc_ = null;						    		    
						    		  }
						    		  // INTENSITY is the last table, so an unknown code ends here
						    		  // with null and adds no text.
						    		  break;
						    	    default:
						    		  
						    		  // RESERVED_2 and any other id give no text for single codes,
						    		  // though their intervals still render.
						    		  conditionDesc_ = null;
						    		  
						    	  }
					    		  
						    	  if (conditionDesc_ != null) {
						    		  buffer.append(conditionDesc_);
						    	  }
						  	  
					    	  }

			    		}
			    		
			    	}
			    	
			    	// When no segment yields text, the result is an empty string or only
			    	// separators, not null.
			    	conditionDesc = buffer.toString();
	
	    		}
		     } else {
		    	 conditionDesc = null;
		     } 
      } else {
    	 conditionDesc = null;
      }
    
    return conditionDesc;
    
  }
}
