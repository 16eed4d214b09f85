/*
 * Maps the BPe XML document to nested JAXB classes: TBPe is the root, InfBPe holds the ticket
 * groups and InfBPeSupl the supplementary codes, each group a static nested class with its own
 * propOrder. Binding is by field, so element names come from field names unless an XmlElement name
 * is given, and accessor names play no part. Plain values are held as Strings and written as
 * given, with no number or date formatting here. Repeated groups are lists with no setter, created
 * by their getters on first use and filled through them.
 */
package br.inf.portalfiscal.bpe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One electronic bus ticket (BPe). It is the root element "BPe" of the stored XML, so it can be
 * read back with a plain JAXB unmarshaller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TBPe", propOrder = { "infBPe", "infBPeSupl" })
@XmlRootElement(name = "BPe")
public class TBPe {

	// Marked required and written first; infBPeSupl follows it in propOrder.
	@XmlElement(required = true)
	protected InfBPe infBPe;
	// Optional; when null, no infBPeSupl element is written after infBPe.
	protected InfBPeSupl infBPeSupl;

	public InfBPe getInfBPe() {
		return infBPe;
	}

	// Stores the reference as given, so later changes to that InfBPe show in this ticket.
	public void setInfBPe(InfBPe value) {
		this.infBPe = value;
	}

	public InfBPeSupl getInfBPeSupl() {
		return infBPeSupl;
	}

	public void setInfBPeSupl(InfBPeSupl value) {
		this.infBPeSupl = value;
	}

	/**
	 * Content of the ticket. Its groups are built in layout order by the BPe factory.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ide", "emit", "comp", "agencia", "infBPeSub", "infPassagem", "infViagem", "infValorBPe", "imp", "pag", "autXML", "infAdic" })
	public static class InfBPe {

		// Of InfBPe's groups, ide, emit, infPassagem, infViagem, infValorBPe, imp and pag are
		// marked required; comp, agencia, infBPeSub, autXML and infAdic may stay null and then
		// write nothing.
		@XmlElement(required = true)
		protected Ide ide;
		@XmlElement(required = true)
		protected Emit emit;
		// The element here is lowercase comp of type InfBPe.Comp, not the capital Comp elements
		// inside InfValorBPe, which belong to a different nested class.
		protected Comp comp;
		protected Agencia agencia;
		// Null leaves the whole replacement group out of the document.
		protected InfBPeSub infBPeSub;
		@XmlElement(required = true)
		protected InfPassagem infPassagem;
		// No setter exists: JAXB fills the field directly under field access, and callers add legs
		// through getInfViagem, which writes them in list order.
		@XmlElement(required = true)
		protected List<InfViagem> infViagem;
		@XmlElement(required = true)
		protected InfValorBPe infValorBPe;
		@XmlElement(required = true)
		protected Imp imp;
		// Same pattern as infViagem: payments are added through getPag, and each list entry
		// becomes one pag element in order.
		@XmlElement(required = true)
		protected List<Pag> pag;
		// Optional list; an untouched or empty list writes no autXML element at all.
		protected List<AutXML> autXML;
		protected InfAdic infAdic;
		// Attribute of the infBPe element, so it is outside propOrder.
		@XmlAttribute(name = "versao", required = true)
		protected String versao;

		public Ide getIde() {
			return ide;
		}

		public void setIde(Ide value) {
			this.ide = value;
		}

		public Emit getEmit() {
			return emit;
		}

		public void setEmit(Emit value) {
			this.emit = value;
		}

		public Comp getComp() {
			return comp;
		}

		public void setComp(Comp value) {
			this.comp = value;
		}

		public Agencia getAgencia() {
			return agencia;
		}

		public void setAgencia(Agencia value) {
			this.agencia = value;
		}

		public InfBPeSub getInfBPeSub() {
			return infBPeSub;
		}

		public void setInfBPeSub(InfBPeSub value) {
			this.infBPeSub = value;
		}

		public InfPassagem getInfPassagem() {
			return infPassagem;
		}

		public void setInfPassagem(InfPassagem value) {
			this.infPassagem = value;
		}

		/**
		 * Created on first use; entries are added through the returned list.
		 */
		public List<InfViagem> getInfViagem() {
			// The first call creates the list, so the field is never null afterwards. A list never
			// requested stays null and, like an empty one, writes no elements.
			if (infViagem == null) {
				infViagem = new ArrayList<InfViagem>();
			}
			return this.infViagem;
		}

		public InfValorBPe getInfValorBPe() {
			return infValorBPe;
		}

		public void setInfValorBPe(InfValorBPe value) {
			this.infValorBPe = value;
		}

		public Imp getImp() {
			return imp;
		}

		public void setImp(Imp value) {
			this.imp = value;
		}

		/**
		 * Created on first use; entries are added through the returned list.
		 */
		public List<Pag> getPag() {
			// Created lazily as in getInfViagem, so the same null and empty rules hold for
			// payments.
			if (pag == null) {
				pag = new ArrayList<Pag>();
			}
			return this.pag;
		}

		/**
		 * Created on first use; entries are added through the returned list.
		 */
		public List<AutXML> getAutXML() {
			// Created lazily; asking for it without adding entries still writes nothing.
			if (autXML == null) {
				autXML = new ArrayList<AutXML>();
			}
			return this.autXML;
		}

		public InfAdic getInfAdic() {
			return infAdic;
		}

		public void setInfAdic(InfAdic value) {
			this.infAdic = value;
		}

		public String getVersao() {
			return versao;
		}

		public void setVersao(String value) {
			this.versao = value;
		}

		/**
		 * Identification: numbering, environment, emission type and the start and end of the trip.
		 * In contingency (tpEmis 2) dhCont and xJust are filled too.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "cUF", "tpAmb", "mod", "serie", "nBP", "cBP", "modal", "dhEmi", "tpEmis", "verProc", "tpBPe", "indPres", "ufIni", "cMunIni", "ufFim", "cMunFim", "dhCont", "xJust" })
		public static class Ide {

			// Element names in Ide come straight from the field names, such as cUF, except UFIni
			// and UFFim, which are named explicitly.
			@XmlElement(required = true)
			protected String cUF;
			@XmlElement(required = true)
			protected String tpAmb;
			@XmlElement(required = true)
			protected String mod;
			@XmlElement(required = true)
			protected String serie;
			// Kept as text, so any leading zeros or padding the caller sets are written unchanged.
			@XmlElement(required = true)
			protected String nBP;
			// cBP is optional, unlike the elements around it, so it may stay null.
			protected String cBP;
			@XmlElement(required = true)
			protected String modal;
			// Held as text in whatever format the caller builds; nothing here checks or converts
			// it.
			@XmlElement(required = true)
			protected String dhEmi;
			@XmlElement(required = true)
			protected String tpEmis;
			@XmlElement(required = true)
			protected String verProc;
			@XmlElement(required = true)
			protected String tpBPe;
			@XmlElement(required = true)
			protected String indPres;
			// The element is UFIni although the field is ufIni. The start state uses TUfSemEX,
			// while the end state below uses TUf, two different types.
			@XmlElement(name = "UFIni", required = true)
			protected TUfSemEX ufIni;
			@XmlElement(required = true)
			protected String cMunIni;
			// Element UFFim, typed TUf rather than TUfSemEX.
			@XmlElement(name = "UFFim", required = true)
			protected TUf ufFim;
			@XmlElement(required = true)
			protected String cMunFim;
			// dhCont and xJust are optional and written last in Ide; null leaves both out.
			protected String dhCont;
			protected String xJust;

			// getCUF and setCUF serve Java callers only; JAXB reads and writes cUF through the
			// field.
			public String getCUF() {
				return cUF;
			}

			public void setCUF(String value) {
				this.cUF = value;
			}

			public String getTpAmb() {
				return tpAmb;
			}

			public void setTpAmb(String value) {
				this.tpAmb = value;
			}

			public String getMod() {
				return mod;
			}

			public void setMod(String value) {
				this.mod = value;
			}

			public String getSerie() {
				return serie;
			}

			public void setSerie(String value) {
				this.serie = value;
			}

			public String getNBP() {
				return nBP;
			}

			public void setNBP(String value) {
				this.nBP = value;
			}

			public String getCBP() {
				return cBP;
			}

			public void setCBP(String value) {
				this.cBP = value;
			}

			public String getModal() {
				return modal;
			}

			public void setModal(String value) {
				this.modal = value;
			}

			public String getDhEmi() {
				return dhEmi;
			}

			public void setDhEmi(String value) {
				this.dhEmi = value;
			}

			public String getTpEmis() {
				return tpEmis;
			}

			public void setTpEmis(String value) {
				this.tpEmis = value;
			}

			public String getVerProc() {
				return verProc;
			}

			public void setVerProc(String value) {
				this.verProc = value;
			}

			public String getTpBPe() {
				return tpBPe;
			}

			public void setTpBPe(String value) {
				this.tpBPe = value;
			}

			public String getIndPres() {
				return indPres;
			}

			public void setIndPres(String value) {
				this.indPres = value;
			}

			// Named getUFIni to match the element; the binding itself still goes through the field
			// ufIni.
			public TUfSemEX getUFIni() {
				return ufIni;
			}

			public void setUFIni(TUfSemEX value) {
				this.ufIni = value;
			}

			public String getCMunIni() {
				return cMunIni;
			}

			public void setCMunIni(String value) {
				this.cMunIni = value;
			}

			public TUf getUFFim() {
				return ufFim;
			}

			public void setUFFim(TUf value) {
				this.ufFim = value;
			}

			public String getCMunFim() {
				return cMunFim;
			}

			public void setCMunFim(String value) {
				this.cMunFim = value;
			}

			public String getDhCont() {
				return dhCont;
			}

			public void setDhCont(String value) {
				this.dhCont = value;
			}

			public String getXJust() {
				return xJust;
			}

			public void setXJust(String value) {
				this.xJust = value;
			}
		}

		/**
		 * Issuing company and its address.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "cnpj", "ie", "xNome", "xFant", "im", "cnae", "crt", "enderEmit", "tar" })
		public static class Emit {

			// Element CNPJ, field cnpj: the name attribute keeps the upper-case element name while
			// the Java field is lower case, and the same holds for IE, IM, CNAE, CRT and TAR.
			@XmlElement(name = "CNPJ", required = true)
			protected String cnpj;
			@XmlElement(name = "IE", required = true)
			protected String ie;
			@XmlElement(required = true)
			protected String xNome;
			// xFant is optional and sits between the required xNome and CRT; IM, CNAE and TAR are
			// optional too.
			protected String xFant;
			@XmlElement(name = "IM")
			protected String im;
			@XmlElement(name = "CNAE")
			protected String cnae;
			@XmlElement(name = "CRT", required = true)
			protected String crt;
			// The issuer's address uses TEndeEmi, while the buyer and the agency use TEndereco.
			@XmlElement(required = true)
			protected TEndeEmi enderEmit;
			@XmlElement(name = "TAR")
			protected String tar;

			// Accessor upper-cased after the element name; the field it reads is cnpj.
			public String getCNPJ() {
				return cnpj;
			}

			public void setCNPJ(String value) {
				this.cnpj = value;
			}

			public String getIE() {
				return ie;
			}

			public void setIE(String value) {
				this.ie = value;
			}

			public String getXNome() {
				return xNome;
			}

			public void setXNome(String value) {
				this.xNome = value;
			}

			public String getXFant() {
				return xFant;
			}

			public void setXFant(String value) {
				this.xFant = value;
			}

			public String getIM() {
				return im;
			}

			public void setIM(String value) {
				this.im = value;
			}

			public String getCNAE() {
				return cnae;
			}

			public void setCNAE(String value) {
				this.cnae = value;
			}

			public String getCRT() {
				return crt;
			}

			public void setCRT(String value) {
				this.crt = value;
			}

			public TEndeEmi getEnderEmit() {
				return enderEmit;
			}

			public void setEnderEmit(TEndeEmi value) {
				this.enderEmit = value;
			}

			public String getTAR() {
				return tar;
			}

			public void setTAR(String value) {
				this.tar = value;
			}
		}

		/**
		 * Buyer, when other than the passenger; one of CNPJ, CPF or idEstrangeiro is filled.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "xNome", "cnpj", "cpf", "idEstrangeiro", "ie", "enderComp" })
		public static class Comp {

			// xNome is the only element marked required in this group. CNPJ, CPF and idEstrangeiro
			// are each written whenever non-null, in propOrder, and nothing here limits them to
			// one.
			@XmlElement(required = true)
			protected String xNome;
			@XmlElement(name = "CNPJ")
			protected String cnpj;
			@XmlElement(name = "CPF")
			protected String cpf;
			// With no name attribute, the element keeps the field name idEstrangeiro.
			protected String idEstrangeiro;
			@XmlElement(name = "IE")
			protected String ie;
			// Optional address; null writes no enderComp element.
			protected TEndereco enderComp;

			public String getXNome() {
				return xNome;
			}

			public void setXNome(String value) {
				this.xNome = value;
			}

			public String getCNPJ() {
				return cnpj;
			}

			public void setCNPJ(String value) {
				this.cnpj = value;
			}

			public String getCPF() {
				return cpf;
			}

			public void setCPF(String value) {
				this.cpf = value;
			}

			public String getIdEstrangeiro() {
				return idEstrangeiro;
			}

			public void setIdEstrangeiro(String value) {
				this.idEstrangeiro = value;
			}

			public String getIE() {
				return ie;
			}

			public void setIE(String value) {
				this.ie = value;
			}

			public TEndereco getEnderComp() {
				return enderComp;
			}

			public void setEnderComp(TEndereco value) {
				this.enderComp = value;
			}
		}

		/**
		 * Agency that sold the ticket.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "xNome", "cnpj", "enderAgencia" })
		public static class Agencia {

			// All three elements of Agencia are marked required once the group is present.
			@XmlElement(required = true)
			protected String xNome;
			@XmlElement(name = "CNPJ", required = true)
			protected String cnpj;
			@XmlElement(required = true)
			protected TEndereco enderAgencia;

			public String getXNome() {
				return xNome;
			}

			public void setXNome(String value) {
				this.xNome = value;
			}

			public String getCNPJ() {
				return cnpj;
			}

			public void setCNPJ(String value) {
				this.cnpj = value;
			}

			public TEndereco getEnderAgencia() {
				return enderAgencia;
			}

			public void setEnderAgencia(TEndereco value) {
				this.enderAgencia = value;
			}
		}

		/**
		 * Key of the BPe this one replaces and the kind of replacement.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "chBPe", "tpSub" })
		public static class InfBPeSub {

			// Both elements are marked required whenever the replacement group itself is set.
			@XmlElement(required = true)
			protected String chBPe;
			@XmlElement(required = true)
			protected String tpSub;

			public String getChBPe() {
				return chBPe;
			}

			public void setChBPe(String value) {
				this.chBPe = value;
			}

			public String getTpSub() {
				return tpSub;
			}

			public void setTpSub(String value) {
				this.tpSub = value;
			}
		}

		/**
		 * Origin, destination, boarding time and validity of the ticket.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "cLocOrig", "xLocOrig", "cLocDest", "xLocDest", "dhEmb", "dhValidade", "infPassageiro" })
		public static class InfPassagem {

			// The six place and time elements are marked required; infPassageiro alone is
			// optional.
			@XmlElement(required = true)
			protected String cLocOrig;
			@XmlElement(required = true)
			protected String xLocOrig;
			@XmlElement(required = true)
			protected String cLocDest;
			@XmlElement(required = true)
			protected String xLocDest;
			// Boarding time and validity are plain text, so their format is whatever the caller
			// wrote.
			@XmlElement(required = true)
			protected String dhEmb;
			@XmlElement(required = true)
			protected String dhValidade;
			// Null leaves out the whole passenger group.
			protected InfPassageiro infPassageiro;

			public String getCLocOrig() {
				return cLocOrig;
			}

			public void setCLocOrig(String value) {
				this.cLocOrig = value;
			}

			public String getXLocOrig() {
				return xLocOrig;
			}

			public void setXLocOrig(String value) {
				this.xLocOrig = value;
			}

			public String getCLocDest() {
				return cLocDest;
			}

			public void setCLocDest(String value) {
				this.cLocDest = value;
			}

			public String getXLocDest() {
				return xLocDest;
			}

			public void setXLocDest(String value) {
				this.xLocDest = value;
			}

			public String getDhEmb() {
				return dhEmb;
			}

			public void setDhEmb(String value) {
				this.dhEmb = value;
			}

			public String getDhValidade() {
				return dhValidade;
			}

			public void setDhValidade(String value) {
				this.dhValidade = value;
			}

			public InfPassageiro getInfPassageiro() {
				return infPassageiro;
			}

			public void setInfPassageiro(InfPassageiro value) {
				this.infPassageiro = value;
			}

			/**
			 * Passenger: name and identity document (tpDoc 1 RG, 3 passport, 4 other, 5 other).
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "xNome", "cpf", "tpDoc", "nDoc", "dNasc", "fone", "email" })
			public static class InfPassageiro {

				// xNome, tpDoc and nDoc are marked required; CPF, dNasc, fone and email may stay
				// null and then write nothing.
				@XmlElement(required = true)
				protected String xNome;
				// Element CPF is optional, so a passenger may carry only tpDoc and nDoc.
				@XmlElement(name = "CPF")
				protected String cpf;
				@XmlElement(required = true)
				protected String tpDoc;
				@XmlElement(required = true)
				protected String nDoc;
				protected String dNasc;
				protected String fone;
				protected String email;

				public String getXNome() {
					return xNome;
				}

				public void setXNome(String value) {
					this.xNome = value;
				}

				public String getCPF() {
					return cpf;
				}

				public void setCPF(String value) {
					this.cpf = value;
				}

				public String getTpDoc() {
					return tpDoc;
				}

				public void setTpDoc(String value) {
					this.tpDoc = value;
				}

				public String getNDoc() {
					return nDoc;
				}

				public void setNDoc(String value) {
					this.nDoc = value;
				}

				public String getDNasc() {
					return dNasc;
				}

				public void setDNasc(String value) {
					this.dNasc = value;
				}

				public String getFone() {
					return fone;
				}

				public void setFone(String value) {
					this.fone = value;
				}

				public String getEmail() {
					return email;
				}

				public void setEmail(String value) {
					this.email = value;
				}
			}
		}

		/**
		 * One leg of the trip: route, service and seat.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "cPercurso", "xPercurso", "tpViagem", "tpServ", "tpAcomodacao", "tpTrecho", "dhViagem", "prefixo", "poltrona", "plataforma", "infTravessia" })
		public static class InfViagem {

			// The seven elements from cPercurso to dhViagem are marked required; prefixo,
			// poltrona, plataforma and infTravessia are optional.
			@XmlElement(required = true)
			protected String cPercurso;
			@XmlElement(required = true)
			protected String xPercurso;
			@XmlElement(required = true)
			protected String tpViagem;
			@XmlElement(required = true)
			protected String tpServ;
			@XmlElement(required = true)
			protected String tpAcomodacao;
			@XmlElement(required = true)
			protected String tpTrecho;
			@XmlElement(required = true)
			protected String dhViagem;
			// prefixo, poltrona and plataforma are optional text written after dhViagem when set.
			protected String prefixo;
			protected String poltrona;
			protected String plataforma;
			// Null writes no infTravessia element for this leg.
			protected InfTravessia infTravessia;

			public String getCPercurso() {
				return cPercurso;
			}

			public void setCPercurso(String value) {
				this.cPercurso = value;
			}

			public String getXPercurso() {
				return xPercurso;
			}

			public void setXPercurso(String value) {
				this.xPercurso = value;
			}

			public String getTpViagem() {
				return tpViagem;
			}

			public void setTpViagem(String value) {
				this.tpViagem = value;
			}

			public String getTpServ() {
				return tpServ;
			}

			public void setTpServ(String value) {
				this.tpServ = value;
			}

			public String getTpAcomodacao() {
				return tpAcomodacao;
			}

			public void setTpAcomodacao(String value) {
				this.tpAcomodacao = value;
			}

			public String getTpTrecho() {
				return tpTrecho;
			}

			public void setTpTrecho(String value) {
				this.tpTrecho = value;
			}

			public String getDhViagem() {
				return dhViagem;
			}

			public void setDhViagem(String value) {
				this.dhViagem = value;
			}

			public String getPrefixo() {
				return prefixo;
			}

			public void setPrefixo(String value) {
				this.prefixo = value;
			}

			public String getPoltrona() {
				return poltrona;
			}

			public void setPoltrona(String value) {
				this.poltrona = value;
			}

			public String getPlataforma() {
				return plataforma;
			}

			public void setPlataforma(String value) {
				this.plataforma = value;
			}

			public InfTravessia getInfTravessia() {
				return infTravessia;
			}

			public void setInfTravessia(InfTravessia value) {
				this.infTravessia = value;
			}

			/**
			 * Vehicle carried on a crossing (waterway modal).
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "tpVeiculo", "sitVeiculo" })
			public static class InfTravessia {

				// Both elements are marked required whenever the crossing group is present.
				@XmlElement(required = true)
				protected String tpVeiculo;
				@XmlElement(required = true)
				protected String sitVeiculo;

				public String getTpVeiculo() {
					return tpVeiculo;
				}

				public void setTpVeiculo(String value) {
					this.tpVeiculo = value;
				}

				public String getSitVeiculo() {
					return sitVeiculo;
				}

				public void setSitVeiculo(String value) {
					this.sitVeiculo = value;
				}
			}
		}

		/**
		 * Values: price before discount, discount, amount paid, change and the price components.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "vBP", "vDesconto", "vPgto", "vTroco", "tpDesconto", "xDesconto", "cDesconto", "comp" })
		public static class InfValorBPe {

			// The four amounts are required text, and the class does no arithmetic, so keeping
			// vBP, vDesconto, vPgto and vTroco consistent with each other is up to the caller.
			@XmlElement(required = true)
			protected String vBP;
			@XmlElement(required = true)
			protected String vDesconto;
			@XmlElement(required = true)
			protected String vPgto;
			@XmlElement(required = true)
			protected String vTroco;
			// tpDesconto, xDesconto and cDesconto are optional and written before the components.
			protected String tpDesconto;
			protected String xDesconto;
			protected String cDesconto;
			// Element name Comp with a capital C. Inside InfValorBPe the name Comp resolves to the
			// nested InfValorBPe.Comp, which shadows InfBPe.Comp, so these entries hold tpComp and
			// vComp, not a buyer.
			@XmlElement(name = "Comp", required = true)
			protected List<Comp> comp;

			public String getVBP() {
				return vBP;
			}

			public void setVBP(String value) {
				this.vBP = value;
			}

			public String getVDesconto() {
				return vDesconto;
			}

			public void setVDesconto(String value) {
				this.vDesconto = value;
			}

			public String getVPgto() {
				return vPgto;
			}

			public void setVPgto(String value) {
				this.vPgto = value;
			}

			public String getVTroco() {
				return vTroco;
			}

			public void setVTroco(String value) {
				this.vTroco = value;
			}

			public String getTpDesconto() {
				return tpDesconto;
			}

			public void setTpDesconto(String value) {
				this.tpDesconto = value;
			}

			public String getXDesconto() {
				return xDesconto;
			}

			public void setXDesconto(String value) {
				this.xDesconto = value;
			}

			public String getCDesconto() {
				return cDesconto;
			}

			public void setCDesconto(String value) {
				this.cDesconto = value;
			}

			/**
			 * Created on first use; entries are added through the returned list.
			 */
			public List<Comp> getComp() {
				// Created on first call like the other lists; each added entry becomes one Comp
				// element in list order.
				if (comp == null) {
					comp = new ArrayList<Comp>();
				}
				return this.comp;
			}

			/**
			 * One component of the price (01 fare, 02 toll, 03 boarding fee, 04 insurance, ...).
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "tpComp", "vComp" })
			public static class Comp {

				// Both elements are marked required in every component.
				@XmlElement(required = true)
				protected String tpComp;
				@XmlElement(required = true)
				protected String vComp;

				public String getTpComp() {
					return tpComp;
				}

				public void setTpComp(String value) {
					this.tpComp = value;
				}

				public String getVComp() {
					return vComp;
				}

				public void setVComp(String value) {
					this.vComp = value;
				}
			}
		}

		/**
		 * Taxes of the ticket.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "icms", "vTotTrib", "infAdFisco", "icmsufFim" })
		public static class Imp {

			// Element ICMS of type TImp, marked required.
			@XmlElement(name = "ICMS", required = true)
			protected TImp icms;
			// Optional tax total, held as text.
			protected String vTotTrib;
			// Same element name infAdFisco as in InfAdic, but a separate field in a separate
			// group, so setting one leaves the other untouched.
			protected String infAdFisco;
			// Element ICMSUFFim; optional, and null leaves the whole group out.
			@XmlElement(name = "ICMSUFFim")
			protected ICMSUFFim icmsufFim;

			public TImp getICMS() {
				return icms;
			}

			public void setICMS(TImp value) {
				this.icms = value;
			}

			public String getVTotTrib() {
				return vTotTrib;
			}

			public void setVTotTrib(String value) {
				this.vTotTrib = value;
			}

			public String getInfAdFisco() {
				return infAdFisco;
			}

			public void setInfAdFisco(String value) {
				this.infAdFisco = value;
			}

			// Returns the nested ICMSUFFim class, named after its element rather than the field
			// icmsufFim.
			public ICMSUFFim getICMSUFFim() {
				return icmsufFim;
			}

			public void setICMSUFFim(ICMSUFFim value) {
				this.icmsufFim = value;
			}

			/**
			 * ICMS shared with the destination state.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "vBCUFFim", "pFCPUFFim", "pICMSUFFim", "pICMSInter", "vFCPUFFim", "vICMSUFFim", "vICMSUFIni" })
			public static class ICMSUFFim {

				// All seven elements of ICMSUFFim are marked required once the group is present.
				@XmlElement(required = true)
				protected String vBCUFFim;
				@XmlElement(required = true)
				protected String pFCPUFFim;
				@XmlElement(required = true)
				protected String pICMSUFFim;
				@XmlElement(required = true)
				protected String pICMSInter;
				@XmlElement(required = true)
				protected String vFCPUFFim;
				@XmlElement(required = true)
				protected String vICMSUFFim;
				@XmlElement(required = true)
				protected String vICMSUFIni;

				public String getVBCUFFim() {
					return vBCUFFim;
				}

				public void setVBCUFFim(String value) {
					this.vBCUFFim = value;
				}

				public String getPFCPUFFim() {
					return pFCPUFFim;
				}

				public void setPFCPUFFim(String value) {
					this.pFCPUFFim = value;
				}

				public String getPICMSUFFim() {
					return pICMSUFFim;
				}

				public void setPICMSUFFim(String value) {
					this.pICMSUFFim = value;
				}

				public String getPICMSInter() {
					return pICMSInter;
				}

				public void setPICMSInter(String value) {
					this.pICMSInter = value;
				}

				public String getVFCPUFFim() {
					return vFCPUFFim;
				}

				public void setVFCPUFFim(String value) {
					this.vFCPUFFim = value;
				}

				public String getVICMSUFFim() {
					return vICMSUFFim;
				}

				public void setVICMSUFFim(String value) {
					this.vICMSUFFim = value;
				}

				public String getVICMSUFIni() {
					return vICMSUFIni;
				}

				public void setVICMSUFIni(String value) {
					this.vICMSUFIni = value;
				}
			}
		}

		/**
		 * One payment: form (01 cash, 03 credit, 04 debit, 06 wallet, 99 other) and amount.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "tPag", "xPag", "vPag", "card" })
		public static class Pag {

			// tPag and vPag are marked required; xPag and card are optional.
			@XmlElement(required = true)
			protected String tPag;
			protected String xPag;
			@XmlElement(required = true)
			protected String vPag;
			// Null writes no card element for this payment.
			protected Card card;

			// Accessor upper-cased after the field tPag; the binding goes through the field.
			public String getTPag() {
				return tPag;
			}

			public void setTPag(String value) {
				this.tPag = value;
			}

			public String getXPag() {
				return xPag;
			}

			public void setXPag(String value) {
				this.xPag = value;
			}

			public String getVPag() {
				return vPag;
			}

			public void setVPag(String value) {
				this.vPag = value;
			}

			public Card getCard() {
				return card;
			}

			public void setCard(Card value) {
				this.card = value;
			}

			/**
			 * Card data: integration type, acquirer CNPJ, brand and authorization code.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "tpIntegra", "cnpj", "tBand", "xBand", "cAut" })
			public static class Card {

				// Only tpIntegra is marked required; CNPJ, tBand, xBand and cAut are optional.
				@XmlElement(required = true)
				protected String tpIntegra;
				@XmlElement(name = "CNPJ")
				protected String cnpj;
				protected String tBand;
				protected String xBand;
				protected String cAut;

				public String getTpIntegra() {
					return tpIntegra;
				}

				public void setTpIntegra(String value) {
					this.tpIntegra = value;
				}

				public String getCNPJ() {
					return cnpj;
				}

				public void setCNPJ(String value) {
					this.cnpj = value;
				}

				public String getTBand() {
					return tBand;
				}

				public void setTBand(String value) {
					this.tBand = value;
				}

				public String getXBand() {
					return xBand;
				}

				public void setXBand(String value) {
					this.xBand = value;
				}

				public String getCAut() {
					return cAut;
				}

				public void setCAut(String value) {
					this.cAut = value;
				}
			}
		}

		/**
		 * Someone allowed to download the XML; CNPJ or CPF.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "cnpj", "cpf" })
		public static class AutXML {

			// Both are optional in the binding, and nothing here stops both or neither being set.
			@XmlElement(name = "CNPJ")
			protected String cnpj;
			@XmlElement(name = "CPF")
			protected String cpf;

			public String getCNPJ() {
				return cnpj;
			}

			public void setCNPJ(String value) {
				this.cnpj = value;
			}

			public String getCPF() {
				return cpf;
			}

			public void setCPF(String value) {
				this.cpf = value;
			}
		}

		/**
		 * Free text for the tax authority and for the buyer.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "infAdFisco", "infCpl" })
		public static class InfAdic {

			// Both optional; an InfAdic set with neither value still writes an empty infAdic
			// element.
			protected String infAdFisco;
			protected String infCpl;

			public String getInfAdFisco() {
				return infAdFisco;
			}

			public void setInfAdFisco(String value) {
				this.infAdFisco = value;
			}

			public String getInfCpl() {
				return infCpl;
			}

			public void setInfCpl(String value) {
				this.infCpl = value;
			}
		}
	}

	/**
	 * Supplementary data: QR code text and boarding pass code.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "qrCodBPe", "boardPassBPe" })
	public static class InfBPeSupl {

		// Both optional; when null, nothing is written for them inside infBPeSupl.
		protected String qrCodBPe;
		protected String boardPassBPe;

		public String getQrCodBPe() {
			return qrCodBPe;
		}

		public void setQrCodBPe(String value) {
			this.qrCodBPe = value;
		}

		// Returns the stored text as given, with no decoding.
		public String getBoardPassBPe() {
			return boardPassBPe;
		}

		public void setBoardPassBPe(String value) {
			this.boardPassBPe = value;
		}
	}
}
