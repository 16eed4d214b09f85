/*
 * JAXB root wrapper around a list of VendasCPFCNPJDTO entries, so the list can be marshalled as
 * one XML document.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="vendasCPFCNPJDTOList")
@XmlAccessorType(XmlAccessType.FIELD)
public class VendasCPFCNPJDTOList implements Serializable{

	private static final long serialVersionUID = 6251732478083418502L;

	/**
	 * Each list entry becomes a vendasCPFCNPJDTO element placed directly under the root, with no
	 * extra wrapping element. A null list produces an empty root element.
	 */
	@XmlElement(name="vendasCPFCNPJDTO")
	private List<VendasCPFCNPJDTO> vendasCPFCNPJDTOList;
	
	public VendasCPFCNPJDTOList() {
		super();
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show up in this
	 * object.
	 */
	public VendasCPFCNPJDTOList(List<VendasCPFCNPJDTO> vendasCPFCNPJDTOList) {
		super();
		this.vendasCPFCNPJDTOList = vendasCPFCNPJDTOList;
	}

	public List<VendasCPFCNPJDTO> getVendasCPFCNPJDTOList() {
		return vendasCPFCNPJDTOList;
	}

	public void setVendasCPFCNPJDTOList(
			List<VendasCPFCNPJDTO> vendasCPFCNPJDTOList) {
		this.vendasCPFCNPJDTOList = vendasCPFCNPJDTOList;
	}
	
}
