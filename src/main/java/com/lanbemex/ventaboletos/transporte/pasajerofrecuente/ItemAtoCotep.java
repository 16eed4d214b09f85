/*
 * Binds a list of document value records to XML with JAXB. ItemAtoCotep holds eighteen String
 * properties, and the nested ItensAtoCotep wraps a List of them under a root element named
 * itensAtoCotep. Marshalling the wrapper writes one child element per list entry, each holding
 * that item's properties, and unmarshalling fills a new item per child element.
 */
package com.lanbemex.ventaboletos.transporte.pasajerofrecuente;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * No XmlAccessorType is declared on this class, so JAXB's default public member access binds it
 * through its getter and setter pairs and takes the element names from the property names;
 * renaming a getter pair renames its XML element.
 */
@XmlRootElement
public class ItemAtoCotep {
	
		/**
		 * Every value, dtDoc and the vl amounts included, is a String passed through unchanged, so
		 * no date or number format is parsed, checked or normalized here.
		 */
		private String cpf;

		private String cnpj;
	 
		private String ecfCaixa;
	 
		private String ecfFab;
		 
		private String cro;
		 
		private String crz;
		 
		private String numDoc;
		 
		private String dtDoc;
		
		 
		private String vlDoc;
		 
		private String vlCancIcms;
		 
		private String vlCanc;
		 
		private String vlDescIcms;
		
		private String vlDesc;
		
		private String vlAcreIcms;
		 
		private String vlAcre;
		 
		private String vlBaseCalcIcms;
		 
		private String vlIcms;
		 
		private String vlNt;

		public String getCpf() {
			return cpf;
		}

		public void setCpf(String cpf) {
			this.cpf = cpf;
		}

		public String getCnpj() {
			return cnpj;
		}

		public void setCnpj(String cnpj) {
			this.cnpj = cnpj;
		}

		public String getEcfCaixa() {
			return ecfCaixa;
		}

		public void setEcfCaixa(String ecfCaixa) {
			this.ecfCaixa = ecfCaixa;
		}

		public String getEcfFab() {
			return ecfFab;
		}

		public void setEcfFab(String ecfFab) {
			this.ecfFab = ecfFab;
		}

		public String getCro() {
			return cro;
		}

		public void setCro(String cro) {
			this.cro = cro;
		}

		public String getCrz() {
			return crz;
		}

		public void setCrz(String crz) {
			this.crz = crz;
		}

		public String getNumDoc() {
			return numDoc;
		}

		public void setNumDoc(String numDoc) {
			this.numDoc = numDoc;
		}

		public String getDtDoc() {
			return dtDoc;
		}

		public void setDtDoc(String dtDoc) {
			this.dtDoc = dtDoc;
		}

		public String getVlDoc() {
			return vlDoc;
		}

		public void setVlDoc(String vlDoc) {
			this.vlDoc = vlDoc;
		}

		public String getVlCancIcms() {
			return vlCancIcms;
		}

		public void setVlCancIcms(String vlCancIcms) {
			this.vlCancIcms = vlCancIcms;
		}

		public String getVlCanc() {
			return vlCanc;
		}

		public void setVlCanc(String vlCanc) {
			this.vlCanc = vlCanc;
		}

		public String getVlDescIcms() {
			return vlDescIcms;
		}

		public void setVlDescIcms(String vlDescIcms) {
			this.vlDescIcms = vlDescIcms;
		}

		public String getVlDesc() {
			return vlDesc;
		}

		public void setVlDesc(String vlDesc) {
			this.vlDesc = vlDesc;
		}

		public String getVlAcreIcms() {
			return vlAcreIcms;
		}

		public void setVlAcreIcms(String vlAcreIcms) {
			this.vlAcreIcms = vlAcreIcms;
		}

		public String getVlAcre() {
			return vlAcre;
		}

		public void setVlAcre(String vlAcre) {
			this.vlAcre = vlAcre;
		}

		public String getVlBaseCalcIcms() {
			return vlBaseCalcIcms;
		}

		public void setVlBaseCalcIcms(String vlBaseCalcIcms) {
			this.vlBaseCalcIcms = vlBaseCalcIcms;
		}

		public String getVlIcms() {
			return vlIcms;
		}

		public void setVlIcms(String vlIcms) {
			this.vlIcms = vlIcms;
		}

		public String getVlNt() {
			return vlNt;
		}

		public void setVlNt(String vlNt) {
			this.vlNt = vlNt;
		}
		
		
		/**
		 * Declared static so JAXB can create it without an enclosing ItemAtoCotep instance.
		 */
		@XmlRootElement(name = "itensAtoCotep")
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class  ItensAtoCotep{

			/**
			 * Under FIELD access this annotation, not the getter, drives binding; each list entry
			 * becomes an element also named itensAtoCotep, so the root and its children share one
			 * tag name.
			 */
			@XmlElement(name = "itensAtoCotep")
			private List<ItemAtoCotep> itemAtoCotep = null;
			
			

			/**
			 * Returns the stored list itself, so changes made through it by a caller alter this
			 * wrapper's contents.
			 */
			public List<ItemAtoCotep> getItemAtoCotep() {
				return itemAtoCotep;
			}



			public void setItemAtoCotep(List<ItemAtoCotep> itemAtoCotep) {
				this.itemAtoCotep = itemAtoCotep;
			}
			
		}
		
}
