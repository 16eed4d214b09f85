/*
 * Carries one additional item of a package sale for JAXB. Its own id and description go to the
 * XML, and the owning sale's id does not.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Additional item bought with a package sale.
 */
@XmlRootElement
public class ItemAdicionalVO {

	private Long itemadicionalId;
	private Long vendapacoteId;
	private String descitemadicional;

	public Long getItemadicionalId() {
		return itemadicionalId;
	}

	public void setItemadicionalId(Long itemadicionalId) {
		this.itemadicionalId = itemadicionalId;
	}

	@XmlTransient
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public String getDescitemadicional() {
		return descitemadicional;
	}

	public void setDescitemadicional(String descitemadicional) {
		this.descitemadicional = descitemadicional;
	}
}
