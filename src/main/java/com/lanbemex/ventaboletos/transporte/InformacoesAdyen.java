/*
 * Mutable holder of five string settings for the Adyen payment service: API key, service id,
 * environment, merchant account and merchant store. It has no constructor logic or validation, so
 * every field is null until its setter runs.
 */
package com.lanbemex.ventaboletos.transporte;

public class InformacoesAdyen {
	private String apiKey;
	private String serviceID;
	private String environment;
	private String merchantAccountAdyen;
	private String merchantStoreAdyen;
	
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public String getServiceID() {
		return serviceID;
	}
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}
	public String getEnvironment() {
		return environment;
	}
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
	public String getMerchantAccountAdyen() {
		return merchantAccountAdyen;
	}
	public void setMerchantAccountAdyen(String merchantAccountAdyen) {
		this.merchantAccountAdyen = merchantAccountAdyen;
	}
	public String getMerchantStoreAdyen() {
		return merchantStoreAdyen;
	}
	public void setMerchantStoreAdyen(String merchantStoreAdyen) {
		this.merchantStoreAdyen = merchantStoreAdyen;
	}
	
}
