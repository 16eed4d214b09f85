package com.lanbemex.ventaboletos.enums;

/**
 * Content type of a file attached to an e-mail.
 */
public enum MimeType {

	PDF("application/pdf"),
	XLS("application/vnd.ms-excel");

	private String value;

	private MimeType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Returns the content type itself, such as "application/pdf".
	 */
	@Override
	public String toString() {
		return value;
	}
}
