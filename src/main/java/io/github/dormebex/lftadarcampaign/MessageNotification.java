package io.github.dormebex.lftadarcampaign;

/**
 * One message of a list, as read from a cell of the spreadsheet.
 */
public class MessageNotification {

	private String msg;

	public MessageNotification(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
