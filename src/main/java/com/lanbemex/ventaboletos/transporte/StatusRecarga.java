package com.lanbemex.ventaboletos.transporte;

/**
 * One status a phone top-up went through, and when.
 */
public class StatusRecarga {

	private String status;
	/**
	 * Timestamp kept as unparsed text, so sorting by it follows string order, not time order.
	 */
	private String created_at;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
}
