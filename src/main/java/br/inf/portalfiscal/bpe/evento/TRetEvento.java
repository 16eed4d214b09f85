/*
 * JAXB mapping of an event reply: a TRetEvento carries a versao attribute and one infEvento child,
 * and InfEvento lists the reply's fields as child elements in a fixed order, plus an optional Id
 * attribute. Both classes bind through their protected fields, so the accessors only serve Java
 * callers and do not change the XML. Every value, nSeqEvento and dhRegEvento included, is held as
 * a raw string, so any parsing or numeric comparison is left to whoever reads the object.
 */
package br.inf.portalfiscal.bpe.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This type has no XmlRootElement, so it appears only nested, for example under retEventoBPe in
 * BpeResultMsgRecepcaoEvento.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TRetEvento", propOrder = {
	    "infEvento"
	})
public class TRetEvento {

    @XmlElement(name = "infEvento", required = true)
    protected InfEvento infEvento;
    @XmlAttribute(name = "versao", required = true)
    protected String versao;

    public InfEvento getInfEvento() {
        return infEvento;
    }

    public void setInfEvento(InfEvento value) {
        this.infEvento = value;
    }
    
    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    // propOrder fixes the XML sequence of the children. Every mapped field must be listed here,
    // and the names must match the fields exactly; adding a field without adding it to this list
    // makes JAXB reject the class when the context is built.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "InfEvento", propOrder = {
        "tpAmb",
        "verAplic",
        "cOrgao",
        "cStat",
        "xMotivo",
        "chBPe",
        "tpEvento",
        "xEvento",
        "nSeqEvento",
        "dhRegEvento",
        "nProt"
    })
    public static class InfEvento {

        // Only the first five fields carry required. The remaining six, chBPe through nProt, have
        // no annotation, take element names equal to their field names, and are left out of the
        // output when null.
        @XmlElement(name = "tpAmb", required = true)
        protected String tpAmb;
        @XmlElement(required = true)
        protected String verAplic;
        @XmlElement(required = true)
        protected String cOrgao;
        @XmlElement(name = "cStat", required = true)
        protected String cStat;
        @XmlElement(name = "xMotivo", required = true)
        protected String xMotivo;
        protected String chBPe;
        protected String tpEvento;
        protected String xEvento;
        protected String nSeqEvento;
        protected String dhRegEvento;
        protected String nProt;
        // CollapsedStringAdapter trims the Id and collapses inner whitespace runs when it is read
        // from XML. XmlID makes this value the identifier that other elements in the same document
        // can reference.
        @XmlAttribute(name = "Id")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlID
        protected String id;

        public String getTpAmb() {
            return tpAmb;
        }

        public void setTpAmb(String value) {
            this.tpAmb = value;
        }

        public String getVerAplic() {
            return verAplic;
        }

        public void setVerAplic(String value) {
            this.verAplic = value;
        }

        public String getCOrgao() {
            return cOrgao;
        }

        public void setCOrgao(String value) {
            this.cOrgao = value;
        }

        public String getCStat() {
            return cStat;
        }

        public void setCStat(String value) {
            this.cStat = value;
        }

        public String getXMotivo() {
            return xMotivo;
        }

        public void setXMotivo(String value) {
            this.xMotivo = value;
        }

        public String getChBPe() {
            return chBPe;
        }

        public void setChBPe(String value) {
            this.chBPe = value;
        }

        public String getTpEvento() {
            return tpEvento;
        }

        public void setTpEvento(String value) {
            this.tpEvento = value;
        }

        public String getXEvento() {
            return xEvento;
        }

        public void setXEvento(String value) {
            this.xEvento = value;
        }

        public String getNSeqEvento() {
            return nSeqEvento;
        }

        public void setNSeqEvento(String value) {
            this.nSeqEvento = value;
        }

        public String getDhRegEvento() {
            return dhRegEvento;
        }

        public void setDhRegEvento(String value) {
            this.dhRegEvento = value;
        }

        public String getNProt() {
            return nProt;
        }

        public void setNProt(String value) {
            this.nProt = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }

		// Prints all twelve InfEvento fields, id included, for logging, and shows unset fields as
		// null. The enclosing TRetEvento has no toString of its own.
		@Override
		public String toString() {
			return "InfEvento [tpAmb=" + tpAmb + ", verAplic=" + verAplic + ", cOrgao=" + cOrgao + ", cStat=" + cStat
					+ ", xMotivo=" + xMotivo + ", chBPe=" + chBPe + ", tpEvento=" + tpEvento + ", xEvento=" + xEvento
					+ ", nSeqEvento=" + nSeqEvento + ", dhRegEvento=" + dhRegEvento + ", nProt=" + nProt + ", id=" + id
					+ "]";
		}
        
    }
}
