package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access: JAXB reads the annotated fields directly, so the getters and setters take no part
 * in the binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TProtBPe", propOrder = { "infProt" })
public class TProtBPe {

	// Marked required in the schema metadata, but JAXB does not enforce this on unmarshal, so the
	// field can still be null.
	@XmlElement(required = true)
	protected TProtBPe.InfProt infProt;
	
	// The protocol layout version is carried as an XML attribute, not as a child element.
	@XmlAttribute(name = "versao", required = true)
	protected String versao;

	/**
	 * Obt√©m o valor da propriedade infProt.
	 * 
	 * @return possible object is {@link TProtBPe.InfProt }
	 * 
	 */
	public TProtBPe.InfProt getInfProt() {
		return infProt;
	}

	/**
	 * Define o valor da propriedade infProt.
	 * 
	 * @param value allowed object is {@link TProtBPe.InfProt }
	 * 
	 */
	public void setInfProt(TProtBPe.InfProt value) {
		this.infProt = value;
	}

	/**
	 * Obtém o valor da propriedade versao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersao() {
		return versao;
	}

	/**
	 * Define o valor da propriedade versao.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVersao(String value) {
		this.versao = value;
	}

	// propOrder fixes the element order on marshal; adding a field without listing it there makes
	// JAXB reject the class.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "tpAmb", "verAplic", "chBPe", "dhRecbto", "nProt", "cStat", "xMotivo" })
	public static class InfProt {

		// Every element in this class is flagged as required, but JAXB leaves any missing element
		// null without failing.
		@XmlElement(required = true)
		protected String tpAmb;
		
		@XmlElement(required = true)
		protected String verAplic;
		
		@XmlElement(required = true)
		protected String chBPe;
		
		// The receipt timestamp is kept as the raw string from the XML; nothing here parses it.
		@XmlElement(required = true)
		protected String dhRecbto;
		
		@XmlElement(required = true)
		protected String nProt;
		
		// The status code is a string, so any numeric comparison of it must be done by the caller.
		@XmlElement(required = true)
		protected String cStat;
		
		@XmlElement(required = true)
		protected String xMotivo;
		
		// The Id attribute is bound as an XML ID, so its value must be unique within the document.
		// CollapsedStringAdapter trims the value and collapses inner whitespace.
		@XmlAttribute(name = "Id")
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlID
		@XmlSchemaType(name = "ID")
		protected String id;

		/**
		 * Obt√©m o valor da propriedade tpAmb.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTpAmb() {
			return tpAmb;
		}

		/**
		 * Define o valor da propriedade tpAmb.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setTpAmb(String value) {
			this.tpAmb = value;
		}

		/**
		 * Obt√©m o valor da propriedade verAplic.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVerAplic() {
			return verAplic;
		}

		/**
		 * Define o valor da propriedade verAplic.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setVerAplic(String value) {
			this.verAplic = value;
		}

		/**
		 * Obt√©m o valor da propriedade chBPe.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getChBPe() {
			return chBPe;
		}

		/**
		 * Define o valor da propriedade chBPe.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setChBPe(String value) {
			this.chBPe = value;
		}

		/**
		 * Obt√©m o valor da propriedade dhRecbto.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDhRecbto() {
			return dhRecbto;
		}

		/**
		 * Define o valor da propriedade dhRecbto.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDhRecbto(String value) {
			this.dhRecbto = value;
		}

		/**
		 * Obt√©m o valor da propriedade nProt.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNProt() {
			return nProt;
		}

		/**
		 * Define o valor da propriedade nProt.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setNProt(String value) {
			this.nProt = value;
		}

		/**
		 * Obt√©m o valor da propriedade cStat.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCStat() {
			return cStat;
		}

		/**
		 * Define o valor da propriedade cStat.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setCStat(String value) {
			this.cStat = value;
		}

		/**
		 * Obt√©m o valor da propriedade xMotivo.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getXMotivo() {
			return xMotivo;
		}

		/**
		 * Define o valor da propriedade xMotivo.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setXMotivo(String value) {
			this.xMotivo = value;
		}

		/**
		 * Obt√©m o valor da propriedade id.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getId() {
			return id;
		}

		/**
		 * Define o valor da propriedade id.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setId(String value) {
			this.id = value;
		}

	}
}
