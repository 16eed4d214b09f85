/*
 * Holds a success value as text, together with a nested LogpayData object; both start null until
 * set.
 */
package com.lanbemex.ventaboletos.transporte;

public class Logpay {
	
    /**
     * A String, not a boolean, so callers compare its text themselves.
     */
    private String success;
    private LogpayData logpayData;
    
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public LogpayData getLogpayData() {
		return logpayData;
	}
	public void setLogpayData(LogpayData logpayData) {
		this.logpayData = logpayData;
	}
    
    
    



}
