/*
 * Product or service entry of the master data for JAXB output, written in propOrder order.
 * ProductGroup is the only optional element. The type codes listed in the class comment are not
 * enforced: productType accepts any text.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Product or service sold (P product, S service, O other, I tax).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "productType", "productCode", "productGroup", "productDescription", "productNumberCode" })
@XmlRootElement(name = "Product")
public class Product {

	@XmlElement(name = "ProductType", required = true)
	protected String productType;
	@XmlElement(name = "ProductCode", required = true)
	protected String productCode;
	// Optional: a null value leaves ProductGroup out of the XML.
	@XmlElement(name = "ProductGroup")
	protected String productGroup;
	@XmlElement(name = "ProductDescription", required = true)
	protected String productDescription;
	// Required. Because it is stored as text rather than a number, leading zeros set by the caller
	// are kept.
	@XmlElement(name = "ProductNumberCode", required = true)
	protected String productNumberCode;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String value) {
		this.productType = value;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String value) {
		this.productCode = value;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(String value) {
		this.productGroup = value;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String value) {
		this.productDescription = value;
	}

	public String getProductNumberCode() {
		return productNumberCode;
	}

	public void setProductNumberCode(String value) {
		this.productNumberCode = value;
	}
}
