/*
 * Parses a server reply of the form status!!content into a status and a text; isOk is true only
 * for status ok, and toString joins the two parts back with the same separator.
 */
package com.telnovia.as.framework.message;

import java.io.Serializable;

public final class ResultMessage implements IResultMessage, Serializable {
    private String status;
    private String content;

    private ResultMessage(String status, String content) {
        this.status = status;
        this.content = content;
    }

    /**
     * Only ok and error prefixes, in any case, are kept; anything else becomes status exception
     * with the whole message as content. ok!!saved gives ok and saved, and ok!!a!!b keeps only a.
     * Because split drops trailing empty parts, ok!! counts as having no separator.
     */
    public static ResultMessage parse(String message) {
    	String[] msgs;
        if ((msgs = message.split("!!")).length == 1)
            return new ResultMessage("exception", message);
        if (msgs[0].equalsIgnoreCase("ok"))
            return new ResultMessage("ok", msgs[1]);
        if (msgs[0].equalsIgnoreCase("error"))
            return new ResultMessage("error", msgs[1]);
        return new ResultMessage("exception", message);
    }

    @Override
    public final String getContent() {
        return this.content;
    }

    @Override
    public final boolean isOk() {
        return "ok".equals(this.status);
    }

    @Override
    public final String toString() {
        return status + "!!" + content;
    }
}
