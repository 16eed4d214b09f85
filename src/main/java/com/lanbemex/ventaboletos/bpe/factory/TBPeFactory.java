/*
 * Assembles a TBPe object graph for a passenger ticket document one section at a time: each criar
 * method checks its inputs, trims and normalises strings, fills one element and attaches it to the
 * InfBPe held in the instance fields. Sections depend on earlier ones through those fields, so
 * criarTBPe must run before criarInfBPe, and that before the rest. criarEnderEmit needs criarEmit,
 * criarInfPassageiro needs criarInfPassagem, and criarInfBPeSub, criarInfViagem and
 * ajustarInfContigencia read ide or infPassagem directly. The ajustar methods then correct dates,
 * payments and totals, validarValores checks that components, payments and change agree, and
 * obterTBPe returns the result. Every BPeException thrown here carries code "-13".
 */
package com.lanbemex.ventaboletos.bpe.factory;

import br.inf.portalfiscal.bpe.ObjectFactory;
import br.inf.portalfiscal.bpe.TBPe;
import br.inf.portalfiscal.bpe.TBPe.InfBPe;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.Agencia;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.Imp;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfAdic;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfBPeSub;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfPassagem;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfPassagem.InfPassageiro;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfValorBPe;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfValorBPe.Comp;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.InfViagem;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.Pag;
import br.inf.portalfiscal.bpe.TBPe.InfBPe.Pag.Card;
import br.inf.portalfiscal.bpe.TBPe.InfBPeSupl;
import br.inf.portalfiscal.bpe.TEndeEmi;
import br.inf.portalfiscal.bpe.TEndereco;
import br.inf.portalfiscal.bpe.TImp;
import br.inf.portalfiscal.bpe.TUf;
import br.inf.portalfiscal.bpe.TUfSemEX;

import com.lanbemex.utileriascomunes.CnpjUtil;
import com.lanbemex.utileriascomunes.ConstantesUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.utileriascomunes.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.utileriascomunes.enums.FormaPagoIdEnum;
import com.lanbemex.ventaboletos.enums.TipoCstGratuidade;
import com.lanbemex.ventaboletos.enums.TipoDescontoBPe;
import com.lanbemex.ventaboletos.enums.TipoIdentificacionDoc;
import com.lanbemex.ventaboletos.bpe.enums.BpeSubstituicao;
import com.lanbemex.ventaboletos.bpe.exception.BPeException;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.EstadoDAO;
import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.utilerias.TimeZoneUtil;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TBPeFactory {

	/**
	 * Shared by all instances; used only for the calculation and payment trace lines written by
	 * criarImp, ajustarSemPagamento and preencherAutXML.
	 */
	private static Logger log = LoggerFactory.getLogger(TBPeFactory.class);

	/**
	 * Each field keeps the element built by the last call of its criar method, so later steps can
	 * reach it without searching the tree. A second call replaces the field and re-attaches the
	 * new element.
	 */
	private TBPe tbpe;
	private InfBPe infBPe;
	private InfBPe.Ide ide;
	private InfBPe.Emit emit;
	private TEndeEmi tEnderecoEmit;
	private Agencia agencia;
	private TEndereco tEnderecoAgencia;
	private InfBPeSub infBPeSub;
	private InfPassagem infPassagem;
	private InfPassageiro infPassageiro;
	private InfValorBPe infValorBPe;
	private Imp imp;
	private InfAdic infAdic;

	/**
	 * Private so that instances come only from criar; each instance builds exactly one document.
	 */
	private TBPeFactory() {
	}

	/**
	 * Returns an empty builder with every field null; criarTBPe must be the next call, or the
	 * existe checks throw.
	 */
	public static TBPeFactory criar() {
		return new TBPeFactory();
	}

	/**
	 * Creates the root only. The version, ide and the other sections are added by the later criar
	 * calls.
	 */
	public void criarTBPe() {
		tbpe = new ObjectFactory().createTBPe();
	}

	/**
	 * Attaches a fresh InfBPe and an empty InfBPeSupl before the version check runs. A blank
	 * version therefore still leaves infBPe in place while the exception reports the missing
	 * BPE_VERSAO constant. criarInfBPeSupl later replaces the empty supplement.
	 */
	public void criarInfBPe(String versao) throws BPeException {
		existeTBPe();

		infBPe = new InfBPe();
		infBPe.setVersao(this.retirarEspacos(versao));
		tbpe.setInfBPe(infBPe);
		tbpe.setInfBPeSupl(new InfBPeSupl());
		
		existeVersao();
	}
	
	/**
	 * Public so callers can re-check after setup; it first confirms infBPe exists, then rejects a
	 * null, empty or whitespace-only version.
	 */
	public void existeVersao() throws BPeException {
		existeInfBPe();
		if (StringUtils.isBlank(infBPe.getVersao())) throw new BPeException("-13", "Constantes (BPE_VERSAO) nao definida para a empresa");
	}

	/**
	 * Fails both when criarIde never ran (ide null) and when the environment string is blank.
	 * criarIde calls it only after the ide is attached.
	 */
	public void existeAmbiente() throws BPeException {
		existeInfBPe();
		if (ide == null || StringUtils.isBlank(ide.getTpAmb()))
			throw new BPeException("-13", "Constantes (BPE_AMBIENTE) nao definida para a empresa");
		return;
	}

	/**
	 * Guards methods that need the root; the shared throwException message is used for every
	 * missing-section case.
	 */
	private void existeTBPe() throws BPeException {
		if (tbpe == null)
			throwException();
	}

	/**
	 * Returns the live root rather than a copy, so changes made after this call still reach the
	 * returned tree.
	 */
	public TBPe obterTBPe() throws BPeException {
		if (tbpe == null)
			throwException();
		return tbpe;
	}

	/**
	 * Single source of the generic inconsistency error used by all existe guards, so every
	 * missing-prerequisite case gives the same code and text.
	 */
	private void throwException() throws BPeException {
		throw new BPeException("-13", "Dados BPe carregados estão inconsistentes");
	}

	/**
	 * Builds the identification block. Model, emission type, process version and ticket type start
	 * as fixed values; ajustarInfContigencia and criarInfBPeSub overwrite emission type and ticket
	 * type later. Blank series and number default to "1".
	 */
	public void criarIde(String codigoIBGEUFOrigem, String ambiente, String numserieBpe, String numBpe, String modal,
			String indicadorPresenca, String codigoIBGEOrigem, String ufOrigem, String codigoIBGEDestino,
			String ufDestino, String dataEmissao) throws BPeException {
		existeInfBPe();
		ide = new InfBPe.Ide();
		ide.setCUF(this.retirarEspacos(codigoIBGEUFOrigem));
		ide.setTpAmb(this.retirarEspacos(ambiente));
		ide.setMod("63");
		ide.setSerie(StringUtils.isBlank(numserieBpe) ? "1" : this.retirarEspacos(numserieBpe));
		// Parsing through Integer drops leading zeros, e.g. "000123" becomes "123"; text that is
		// not an integer raises NumberFormatException instead of BPeException.
		ide.setNBP(StringUtils.isBlank(numBpe) ? "1" : Integer.valueOf(numBpe).toString());
		ide.setModal(this.retirarEspacos(modal));
		ide.setTpEmis("1");
		ide.setVerProc("100");
		ide.setTpBPe("0");
		ide.setDhEmi(this.retirarEspacos(dataEmissao));

		// Only null gets the default "1"; an empty or blank string passes through and is trimmed
		// to an empty value.
		if (indicadorPresenca == null)
			indicadorPresenca = "1";

		ide.setIndPres(this.retirarEspacos(indicadorPresenca));
		// Enum valueOf needs the exact constant name, so a lower-case or padded code raises
		// IllegalArgumentException.
		ide.setUFIni(TUfSemEX.valueOf(ufOrigem));
		ide.setCMunIni(this.retirarEspacos(codigoIBGEOrigem));

		// The destination may be the EX state, unlike the origin. In that case the municipality
		// code is forced to "9999999" whatever codigoIBGEDestino holds.
		TUf TUfDestino = TUf.buscarUF(ufDestino);
		ide.setUFFim(TUfDestino);
		ide.setCMunFim(TUfDestino.equals(TUf.EX) ? "9999999" : this.retirarEspacos(codigoIBGEDestino));

		infBPe.setIde(ide);

		// Checked after setIde, so a blank environment still leaves the ide attached before the
		// exception.
		existeAmbiente();
	}

	private void existeInfBPe() throws BPeException {
		if (infBPe == null)
			throwException();
	}

	/**
	 * Every field is mandatory: campoValido throws at the first blank one, so later fields are not
	 * read. emit is assigned before the checks but is attached to infBPe only at the end, so a
	 * failure leaves the field set but the tree without an emitter.
	 */
	public void criarEmit(String cnpj, String numInscricaoEstadual, String nombempresa, String inscricaoMunicipal, String cnae, String crt, String tarBPe)
			throws BPeException {
		existeInfBPe();
		emit = new InfBPe.Emit();
		if(campoValido(cnpj, "CNPJ da Inscricão Estadual não informado.")) {
			// Keeps only digits, so "12.345.678/0001-90" becomes "12345678000190"; the IE is
			// stripped the same way.
			emit.setCNPJ(this.retirarEspacos(cnpj.replaceAll("\\D", "")));
		}
		if (campoValido(numInscricaoEstadual, "Numero da IE da Inscricão Estadual não informado.")) {
			emit.setIE(this.retirarEspacos(numInscricaoEstadual.replaceAll("\\D", "")));
		}
		if (campoValido(nombempresa, "Nome da empresa não informado.")) {
			// The company name fills both the legal name and the trade name, each with accents
			// replaced.
			emit.setXNome(this.retirarEspacos(StringHelper.replaceAcento(nombempresa)));
			emit.setXFant(this.retirarEspacos(StringHelper.replaceAcento(nombempresa)));
		}
		if (campoValido(inscricaoMunicipal, "Inscrição Municipal da empresa não informado.")) {
			emit.setIM(this.retirarEspacos(inscricaoMunicipal));
		}
		if (campoValido(cnae, "CNAE da empresa não informado.")) {
			emit.setCNAE(this.retirarEspacos(cnae));
		}
		if (campoValido(crt, "CRT da empresa não informado.")) {
			emit.setCRT(this.retirarEspacos(crt));
		}
		if (campoValido(tarBPe, "TAR da empresa não informado.")) {
			emit.setTAR(this.retirarEspacos(tarBPe));
		}
		infBPe.setEmit(emit);
	}

	/**
	 * Never returns false: a blank value throws with the given message and the extra true flag,
	 * otherwise it returns true. The if blocks that use it exist only to sequence the check before
	 * the setter.
	 */
	private boolean campoValido(String valor, String mensagem)	throws BPeException {
		if (StringUtils.isBlank(valor)) {
			throw new BPeException("-13", mensagem, true);
		}
		
		return true;
	}
	
	/**
	 * Needs criarEmit first, as the address is attached to emit. Street, number, district,
	 * municipality code and name are mandatory, while complement, CEP, email and phone are
	 * optional.
	 */
	public void criarEnderEmit(String logradouro, String numero, String complemento, String bairro, String codigoIBGE,
			String nombciudad, String cep, String cveestado, String email, String numtelefono) throws BPeException {
		existeEmit();
		tEnderecoEmit = new TEndeEmi();
		
		if(campoValido(logradouro, "Logradouro da Inscrição Estadual não informado.")) {
			tEnderecoEmit.setXLgr(this.retirarEspacos(StringHelper.replaceAcento(logradouro)));
		}
		if(campoValido(numero, "Número do logradouro da Inscrição Estadual não informado.")){
			tEnderecoEmit.setNro(this.retirarEspacos(numero));
		}
		if (StringUtils.isNotBlank(complemento)){
			tEnderecoEmit.setXCpl(this.retirarEspacos(StringHelper.replaceAcento(complemento)));
		}
		if (campoValido(bairro, "Bairro da Inscrição Estadual não informado.")){
			tEnderecoEmit.setXBairro(this.retirarEspacos(StringHelper.replaceAcento(bairro)));
		}
		if(campoValido(codigoIBGE, "Codigo do Municipio da Inscrição Estadual não informado.")){
			tEnderecoEmit.setCMun(this.retirarEspacos(codigoIBGE));
		}
		if(campoValido(nombciudad, "Nome do Municipio da Inscrição Estadual não informado.")){
			tEnderecoEmit.setXMun(this.retirarEspacos(StringHelper.replaceAcento(nombciudad)));
		}
		// A blank CEP is stored as an empty string, not null, so the padding step below skips it.
		tEnderecoEmit.setCEP(StringUtils.isNotBlank(cep) ? this.retirarEspacos(cep.replace("-", "")) : "");
		// Enum valueOf on the state code; an unknown or mis-cased code raises
		// IllegalArgumentException.
		tEnderecoEmit.setUF(TUfSemEX.valueOf(cveestado));
		tEnderecoEmit.setEmail(StringUtils.isNotBlank(email) ? email.trim() : null);
		
		// Prefixes a single zero: leftPad pads "0" with spaces to the missing width and the trim
		// removes them. For example "1234567" (7 digits) becomes "01234567".
		if (tEnderecoEmit.getCEP() != null && !tEnderecoEmit.getCEP().isEmpty() && tEnderecoEmit.getCEP().length() < 8)
			tEnderecoEmit.setCEP(this.retirarEspacos(StringUtils.leftPad("0", 8 - tEnderecoEmit.getCEP().length()) + tEnderecoEmit.getCEP()));
		// The phone is kept only if it contains at least one digit, then left-padded with zeros to
		// 7 digits, e.g. "(11) 2345" gives "0112345" and "12345" gives "0012345".
		if (StringUtils.isNotBlank(numtelefono) && StringUtils.isNotBlank(numtelefono.replaceAll("\\D", "")))
			tEnderecoEmit.setFone(this.retirarEspacos(StringUtils.leftPad(StringUtils.defaultString(numtelefono.replaceAll("\\D", "")), 7, "0")));
		// An absent complement is replaced by "-", so the element always holds text.
		if (tEnderecoEmit.getXCpl() == null || tEnderecoEmit.getXCpl().length() < 1)
			tEnderecoEmit.setXCpl("-");

		emit.setEnderEmit(tEnderecoEmit);
	}

	/**
	 * Builds the selling agency and its address. Name, CNPJ, street, number, district and
	 * municipality code and name are mandatory via campoValido. The CNPJ must also pass
	 * CnpjUtil.validar, otherwise the *431 rejection is thrown before any address work.
	 */
	public void criarAgencia(String nombpuntoventa, String numCNPJPuntoVenta, String logradouro, String numero, String complemento,
			String bairro, String codigoIBGE, String cidade, String cep, String cveestado, String numtelefone, String email, String codPaisAgencia, String nomePaisAgencia)
			throws BPeException {
		existeInfBPe();
		agencia = new Agencia();
		if (campoValido(nombpuntoventa, "Nome da agência não informado.")) {
			agencia.setXNome(this.retirarEspacos(StringHelper.replaceAcento(nombpuntoventa.trim())));
		}
		if (campoValido(numCNPJPuntoVenta, "CNPJ da agência não informado.")) {
			if(!CnpjUtil.validar(numCNPJPuntoVenta)) {
				throw new BPeException("-13", "*431 - Rejeição: CNPJ da Agência inválido.", true);
			}
			// Validation runs on the raw input, but only the digits are stored.
			agencia.setCNPJ(this.retirarEspacos(numCNPJPuntoVenta.replaceAll("\\D", "").trim()));
		}
		
		tEnderecoAgencia = new TEndereco();
		if (campoValido(logradouro, "Logradouro da Agência não informado.")) {
			tEnderecoAgencia.setXLgr(this.retirarEspacos(StringHelper.replaceAcento(logradouro)));
		}
		if (campoValido(numero, "Numero do endereço da Agência não informado.")) {
			tEnderecoAgencia.setNro(this.retirarEspacos(numero));
		}
		// Unlike the emitter address, the complement keeps only ASCII letters, digits and spaces,
		// so "Sala 3-B" becomes "Sala 3B"; an empty result is turned into "-" further down.
		tEnderecoAgencia.setXCpl(StringUtils.isNotEmpty(complemento) ? complemento.trim().replaceAll("[^a-zA-Z0-9 ]", "") : "");
		if (campoValido(bairro, "Bairro da Agência não informado.")) {
			tEnderecoAgencia.setXBairro(this.retirarEspacos(StringHelper.replaceAcento(bairro)));
		}
		if (campoValido(codigoIBGE, "Código do Municipio da Agência não informado.")) {
			tEnderecoAgencia.setCMun(this.retirarEspacos(codigoIBGE));
		}
		if (campoValido(cidade, "Nome do Municipio da Agência não informado.")) {
			tEnderecoAgencia.setXMun(this.retirarEspacos(StringHelper.replaceAcento(cidade)));
		}
		// Unlike the emitter address, a blank CEP leaves the field null here. It is padded with
		// one leading zero as in criarEnderEmit.
		if (StringUtils.isNotBlank(cep)) {
			tEnderecoAgencia.setCEP(this.retirarEspacos(cep.replace("-", "")));
		}
		if (tEnderecoAgencia.getCEP() != null && !tEnderecoAgencia.getCEP().isEmpty() && tEnderecoAgencia.getCEP().length() < 8)
			tEnderecoAgencia.setCEP(this.retirarEspacos(StringUtils.leftPad("0", 8 - tEnderecoAgencia.getCEP().length()) + tEnderecoAgencia.getCEP()));

		tEnderecoAgencia.setUF(TUf.buscarUF(cveestado));
		tEnderecoAgencia.setCPais(this.retirarEspacos(codPaisAgencia));
		// The country name is fixed to "BRASIL" when the country code is "1058"; for any other
		// code the given name is used, trimmed.
		tEnderecoAgencia.setXPais("1058".equals(codPaisAgencia) ? "BRASIL" : this.retirarEspacos(nomePaisAgencia));
		if (StringUtils.isNotBlank(numtelefone) && StringUtils.isNotBlank(numtelefone.replaceAll("\\D", ""))) {
			tEnderecoAgencia.setFone(this.retirarEspacos(StringUtils.leftPad(StringUtils.defaultString(numtelefone.replaceAll("\\D", "")), 7, "0")));
		}
		tEnderecoAgencia.setEmail(StringUtils.isNotBlank(email) ? email.trim() : null);
		if (tEnderecoAgencia.getXCpl() == null || tEnderecoAgencia.getXCpl().length() < 1)
			tEnderecoAgencia.setXCpl("-");

		agencia.setEnderAgencia(tEnderecoAgencia);
		infBPe.setAgencia(agencia);
	}

	/**
	 * A null substitution type means an ordinary sale, and the method returns before any check.
	 * Otherwise the replaced document key is required. Writing ide directly means criarIde must
	 * already have run; the ticket type is switched from "0" to "3".
	 */
	public void criarInfBPeSub(String chBPeTransferencia, BpeSubstituicao bpeSubstituicao) throws BPeException {
		if (bpeSubstituicao == null)
			return;
		if (StringUtils.isBlank(chBPeTransferencia)) {
			throw new BPeException("-13", "Erro: Chave do BPe para substiuição não foi localizada.");
		}
		existeInfBPe();
		infBPeSub = new InfBPeSub();
		infBPeSub.setChBPe(this.retirarEspacos(chBPeTransferencia));
		infBPeSub.setTpSub(bpeSubstituicao.getShortValue());
		ide.setTpBPe("3");

		infBPe.setInfBPeSub(infBPeSub);
	}

	/**
	 * A null destination code or name falls back to "9999999" and "EXTERIOR", matching the
	 * exterior case in criarIde. The validity date is stored first and then rewritten to the
	 * stop's time zone.
	 */
	public void criarInfPassagem(String codigoIBGEOrigem, String nombciudadOrigem, String codigoIBGEDestino, String nombciudadDestino,
			String dataEmbarque, String dataValidade, Integer paradaId) throws BPeException {
		existeInfBPe();
		infPassagem = new InfPassagem();
		infPassagem.setCLocOrig(this.retirarEspacos(codigoIBGEOrigem));
		infPassagem.setXLocOrig(this.retirarEspacos(nombciudadOrigem));
		infPassagem.setCLocDest(codigoIBGEDestino != null ? this.retirarEspacos(codigoIBGEDestino) : "9999999");
		infPassagem.setXLocDest(nombciudadDestino != null ? this.retirarEspacos(nombciudadDestino) : "EXTERIOR");
		infPassagem.setDhEmb(this.retirarEspacos(dataEmbarque));
		infPassagem.setDhValidade(this.retirarEspacos(dataValidade));
		ajustarTimeZoneDataValidade(infPassagem, paradaId);
		infBPe.setInfPassagem(infPassagem);
	}

	/**
	 * A blank passenger name means no passenger element, and the method returns before even
	 * checking that criarInfPassagem ran. Otherwise the passenger is attached under infPassagem,
	 * replacing any earlier one.
	 */
	public void criarInfPassageiro(String nombpasajero, String cpfBpe, String descTipoDoc, String descDoc,
			Date dataNascimento, String numtelefono, String email) throws BPeException {
		if (StringUtils.isBlank(nombpasajero))
			return;
		existeInfPassagem();
		infPassageiro = new InfPassageiro();
		infPassageiro.setXNome(this.retirarEspacos(nombpasajero));
		infPassageiro.setCPF(this.retirarEspacos(cpfBpe));

		TipoIdentificacionDoc identificacionDoc = TipoIdentificacionDoc.getTipo(descTipoDoc);

		// Document type defaults to "5"; only RG, PASPT and CN map to "1", "3" and "4", and an
		// unknown or null description keeps "5".
		infPassageiro.setTpDoc("5");
		if (identificacionDoc != null) {
			if (identificacionDoc.equals(TipoIdentificacionDoc.RG))
				infPassageiro.setTpDoc("1");
			else if (identificacionDoc.equals(TipoIdentificacionDoc.PASPT))
				infPassageiro.setTpDoc("3");
			else if (identificacionDoc.equals(TipoIdentificacionDoc.CN))
				infPassageiro.setTpDoc("4");
		}
		infPassageiro.setNDoc(this.retirarEspacos(descDoc));
		// Birth date is sent as a plain date, e.g. 1990-03-15, with no time part.
		infPassageiro.setDNasc(dataNascimento != null ? DateUtil.getStringDate(dataNascimento, "yyyy-MM-dd") : null);
		if (StringUtils.isNotBlank(numtelefono) && StringUtils.isNotBlank(numtelefono.replaceAll("\\D", ""))) {
			infPassageiro.setFone(this.retirarEspacos(StringUtils.leftPad(StringUtils.defaultString(numtelefono.replaceAll("\\D", "")), 7, "0")));
		}
		if (StringUtils.isNotBlank(email))
			infPassageiro.setEmail(this.retirarEspacos(email));

		infPassagem.setInfPassageiro(infPassageiro);
	}

	private void existeInfPassagem() throws BPeException {
		if (infPassagem == null)
			throwException();
	}

	private void existeEmit() throws BPeException {
		if (emit == null)
			throwException();
	}

	/**
	 * Adds one trip per call to the InfViagem list, so calls for several legs accumulate. Route
	 * type "2" marks a round trip and "1" a one-way trip. A null corridaExtra counts as a regular
	 * trip ("00").
	 */
	public void criarInfViagem(Integer rutaId, String descruta, Boolean corridaExtra,
			String tipoServico, String prefixo, String numasientovinculado,
			String numasiento, String plataforma, String dataViagem,
			boolean idaVolta) throws BPeException {
		existeInfBPe();
		InfViagem infViagem = new InfViagem();
		infViagem.setCPercurso(idaVolta ? "2" : "1");
		infViagem.setXPercurso(this.retirarEspacos(descruta));
		infViagem.setTpViagem(!BooleanUtils.toBoolean(corridaExtra) ? "00" : "01");
		infViagem.setTpServ(this.retirarEspacos(tipoServico));
		infViagem.setTpAcomodacao("1");
		infViagem.setTpTrecho("1");
		infViagem.setPrefixo(this.retirarEspacos(prefixo));
		// Seat number is "0" when both seat values are blank or when numasiento contains "P". For
		// example "12" stays "12" and "P3" becomes "0".
		infViagem.setPoltrona((StringUtils.isNotBlank(numasientovinculado) || StringUtils.isNotBlank(numasiento))
				? (StringUtils.defaultString(numasiento).contains("P") ? "0" : numasiento) : "0");
		infViagem.setPlataforma(this.retirarEspacos(plataforma));
		
		// With no travel date, the passage validity date is used instead, which needs
		// criarInfPassagem to have run.
		if (StringUtils.isNotBlank(dataViagem))
			infViagem.setDhViagem(this.retirarEspacos(dataViagem));
		else
			infViagem.setDhViagem(this.retirarEspacos(infPassagem.getDhValidade()));
		
		infBPe.getInfViagem().add(infViagem);
	}

	/**
	 * Fills the value block. vBP is the base price, the discount is base minus total clamped at
	 * zero, and negative change is also clamped. For example base 100 and total 80 give vDesconto
	 * 20 and vPgto 80. It then adds component "01" and one component per positive fee.
	 */
	public void criarInfValorBPe(BigDecimal precioTotalBase, BigDecimal precioTotal, BigDecimal troco,
			String descontoBPe, String desccategoria, BigDecimal preciopagado, BigDecimal importepedagio,
			BigDecimal importetaxaembarque, BigDecimal importeseguro, BigDecimal importeoutros,
			boolean exibirTMRdabpe, BigDecimal importeTaxaConvenienciaSVI, boolean isGratuidade100) throws BPeException {
		existeInfBPe();
		infValorBPe = new InfValorBPe();

		infValorBPe.setVBP(MoneyHelper.getValorDecimal(precioTotalBase));
		BigDecimal desconto = MoneyHelper.subtrair(precioTotalBase, precioTotal);
		// Validando troco negativo
		if (troco.signum() == -1)
			troco = BigDecimal.ZERO;
		// Validando desconto negativo
		if (desconto.signum() == -1)
			desconto = BigDecimal.ZERO;
			
		infValorBPe.setVDesconto(MoneyHelper.getValorDecimal(desconto));
		infValorBPe.setVPgto(MoneyHelper.getValorDecimal(precioTotal));
		infValorBPe.setVTroco(MoneyHelper.getValorDecimal(troco));
		
		TipoDescontoBPe tipoDescontoBPe = null;

		// Descobrir o tipo do desconto
		if(MoneyHelper.isMaior(desconto, BigDecimal.ZERO) && StringUtils.isNotBlank(descontoBPe)) {
			tipoDescontoBPe = TipoDescontoBPe.valueOf(descontoBPe);
			if(tipoDescontoBPe != null) {
				infValorBPe.setXDesconto(tipoDescontoBPe.getDescricao());
				infValorBPe.setTpDesconto(tipoDescontoBPe.getValor());
				
                /*
                 * Caso o tipo seja outros, utilizar a categoria
                 */
                if (tipoDescontoBPe.equals(TipoDescontoBPe.OUTROS)) {
                    // For the OUTROS type the category text is the discount code, cut to its first
                    // 20 characters.
                    String descricao = desccategoria;
                    if (descricao.length() > 20) {
                        descricao = descricao.substring(0, 20);
                    }
                    infValorBPe.setCDesconto(this.retirarEspacos(descricao));
                }
			}
		}
		
		// Desconto informado sem tipo definido: considerar tarifa promocional
		if(MoneyHelper.isMaior(desconto, BigDecimal.ZERO) && tipoDescontoBPe == null) {
			infValorBPe.setXDesconto(TipoDescontoBPe.TARIFA_PROMOCIONAL.getDescricao());
			infValorBPe.setTpDesconto(TipoDescontoBPe.TARIFA_PROMOCIONAL.getValor());
		}
		
		Comp comp1 = new Comp();
		comp1.setTpComp("01");
		
		infValorBPe.getComp().add(comp1);

		// The fare component adds the discount back to the amount paid, so the components sum to
		// the undiscounted value.
		BigDecimal vcomp1 = MoneyHelper.somar(preciopagado, desconto);
		// For a full exemption the fees are taken out of the discount before rebuilding component
		// "01". For example paid 0, discount 50, fees 5+3+2+0 give 40. vDesconto was already set
		// above and keeps the unreduced 50.
		if(isGratuidade100) {
			desconto = desconto
					   .subtract(importepedagio)
					   .subtract(importetaxaembarque)
					   .subtract(importeseguro)
					   .subtract(importeoutros);
			vcomp1 = MoneyHelper.somar(preciopagado, desconto);
		}
		
		comp1.setVComp(MoneyHelper.getValorDecimal(vcomp1));

		// Each extra component is added only when non-null and strictly positive, in a fixed
		// order: toll "02", boarding fee "05" or "03", insurance "04", convenience fee "06",
		// others "99".
		if (importepedagio != null && importepedagio.compareTo(BigDecimal.ZERO) == 1) {
			Comp pedagio = new Comp();
			pedagio.setTpComp("02");
			pedagio.setVComp(MoneyHelper.getValorDecimal(importepedagio));
			infValorBPe.getComp().add(pedagio);
		}
		
		if (importetaxaembarque != null && importetaxaembarque.compareTo(BigDecimal.ZERO) == 1) {
			Comp taxaEmbarque = new Comp();
			// exibirTMRdabpe chooses code "05" instead of "03" for the boarding fee; the amount is
			// the same either way.
			taxaEmbarque.setTpComp(exibirTMRdabpe ? "05" : "03");
			taxaEmbarque.setVComp(MoneyHelper.getValorDecimal(importetaxaembarque));
			infValorBPe.getComp().add(taxaEmbarque);
		}
		
		if (importeseguro != null && importeseguro.compareTo(BigDecimal.ZERO) > 0) {
			Comp seguro = new Comp();
			seguro.setTpComp("04");
			seguro.setVComp(MoneyHelper.getValorDecimal(importeseguro));
			infValorBPe.getComp().add(seguro);
		}

		if (importeTaxaConvenienciaSVI != null && importeTaxaConvenienciaSVI.compareTo(BigDecimal.ZERO) == 1) {
			Comp taxaConvenienciaSVI = new Comp();
			taxaConvenienciaSVI.setTpComp("06");
			taxaConvenienciaSVI.setVComp(MoneyHelper.getValorDecimal(importeTaxaConvenienciaSVI));
			infValorBPe.getComp().add(taxaConvenienciaSVI);
		}
		
		if (importeoutros != null && importeoutros.compareTo(BigDecimal.ZERO) > 0) {
			Comp outros = new Comp();
			outros.setTpComp("99");
			outros.setVComp(MoneyHelper.getValorDecimal(importeoutros));
			infValorBPe.getComp().add(outros);
		}

		infBPe.setInfValorBPe(infValorBPe);
	}

	/**
	 * Adds one payment per call. The amount is converted by the quotation multiplier when one is
	 * given, then change is added for forms other than debit/credit when requested, then any
	 * positive convenience fee. The form decides tPag and whether card details are attached.
	 */
	public void criarPagamento(Byte formapagoId, BigDecimal valor, BigDecimal troco, String cnpjAutorizadora, String tpIntegra,
			String tipoTarjeta, String autorizacion, boolean isAdicionarTrocoFP, Cotacao cotacao,
			Boolean indFormaPagoOutrosSemCartao, Integer tipoFormapago, String tipoCarteiraDigital, String carteiraDigital, BigDecimal importeTaxaConvenienciaSVI,
			String origemCveEstadoBPe) throws BPeException {
		existeInfBPe();
		if(cotacao != null) {
			// Calcula o valor da cotacao do valor do BPe
			BigDecimal multiplicadorCotacao = cotacao.getValor();
			valor = MoneyHelper.multiplicar(valor, multiplicadorCotacao);
		}
		
		Pag pagamento = new Pag();

		// For example a cash payment of 50 with change 10 and the flag set is recorded as 60, so
		// payments equal amount paid plus change as validarValores expects.
		if (isAdicionarTrocoFP && !ConstantesUtil.isDebitoCredito(formapagoId.intValue()))
			valor = valor.add(troco);
		
        if (importeTaxaConvenienciaSVI != null && importeTaxaConvenienciaSVI.compareTo(BigDecimal.ZERO) > 0)
            valor = valor.add(importeTaxaConvenienciaSVI);

		boolean isCarteiraDigital = ConstantesUtil.isCarteiraDigitalTef(tipoFormapago, tipoCarteiraDigital);
		
		// Cash is checked first and never carries card data.
		if (formapagoId.byteValue() == FormaPagoIdEnum.DINHEIRO.getValor().byteValue()) {
			pagamento.setTPag("01");
			pagamento.setVPag(MoneyHelper.getValorDecimal(valor));
		} else if ((ConstantesUtil.isDebitoCredito(formapagoId.intValue()) && ("1".equals(tpIntegra) || !indFormaPagoOutrosSemCartao)) || isCarteiraDigital) {
			if (formapagoId.byteValue() == FormaPagoIdEnum.CREDITO.getValor().byteValue()) {
				pagamento.setTPag("03");
			} else if (formapagoId.byteValue() == FormaPagoIdEnum.DEBITO.getValor().byteValue()) {
				pagamento.setTPag("04");
			} else if(isCarteiraDigital && StringUtils.contains(carteiraDigital, "Pix")) {
			    pagamento.setTPag("06");
			} else {
				pagamento.setTPag("99");
			}
			// For wallets, states listed in the CVE_ESTADO_NAO_ENVIA_TI_SEFAZ constant get no Card
			// element at all; non-wallet payments always get one.
			boolean cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital = !isCarteiraDigital ? false : estadoValidaTipoIntegracaoSeCarteiraDigital(origemCveEstadoBPe); 
			if(!cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital) {
				Card card = new Card();
				card.setTpIntegra(tpIntegra);
				// Full card data is sent only with both credential CNPJ and authorisation code,
				// and never for wallets. Otherwise, with integration type "1", a missing CNPJ
				// raises *502 first, then a missing authorisation for a non-wallet raises *478;
				// with other integration types the Card carries only tpIntegra.
				if (StringUtils.isNotBlank(cnpjAutorizadora) && StringUtils.isNotBlank(autorizacion) && !isCarteiraDigital) {
					card.setCNPJ(this.retirarEspacos(cnpjAutorizadora.replaceAll("\\D", "")));
					preencherTarjeta(card, tipoTarjeta, autorizacion);
				} else {
					if ("1".equals(tpIntegra) && StringUtils.isBlank(cnpjAutorizadora))
						throw new BPeException("-13", "*502 - Rejeição: CNPJ da credenciadora do cartão inválido.");
					else if ("1".equals(tpIntegra) && StringUtils.isBlank(autorizacion) && !isCarteiraDigital)
						throw new BPeException("-13",
								"*478 - Rejeição: Não informados os dados da operação de pagamento por cartão de crédito / débito.");
				}
				pagamento.setCard(card);
			}
			pagamento.setVPag(MoneyHelper.getValorDecimal(valor));
		} else {
			pagamento.setTPag("99");
			pagamento.setVPag(MoneyHelper.getValorDecimal(valor));
		}
		
		infBPe.getPag().add(pagamento);

	}

	/**
	 * Matches brand names by substring on the upper-cased text, in order, so the first hit wins.
	 * "ELO " needs a trailing space, so plain "ELO" is unmatched. An unmatched name keeps code
	 * "99" and is sent as free text in xBand.
	 */
	private void preencherTarjeta(Card card, String tipoTarjeta, String autorizacion) {
		String tBand = "99";
		
		if(StringUtils.isNotBlank(tipoTarjeta)) {
			if (tipoTarjeta.toUpperCase().contains("VISA")) {
				tBand = "01";
			} else if (tipoTarjeta.toUpperCase().contains("MASTERCARD")) {
				tBand = "02";
			} else if (tipoTarjeta.toUpperCase().contains("AMEX")) {
				tBand = "03";
			} else if (tipoTarjeta.toUpperCase().contains("SOROCRED")) {
				tBand = "04";
			} else if (tipoTarjeta.toUpperCase().contains("ELO ")) {
				tBand = "05";
			} else if (tipoTarjeta.toUpperCase().contains("DINERS")) {
				tBand = "06";
			} else {
				card.setXBand(tipoTarjeta.toUpperCase());
			}
		}
		
		card.setTBand(tBand);
		card.setCAut(this.retirarEspacos(autorizacion));
	}

	/**
	 * Builds the ICMS block and the additional-info text. With a positive base it computes tax as
	 * base times rate over 100, optionally on a reduced base (ICMS20); with a zero or negative
	 * base it writes an exempt or zero-tax block chosen by cstGratuidade.
	 */
	public void criarImp(BigDecimal valorBaseCalculo, Boolean indRedutorBaseIcmsBPe, BigDecimal porcRedutorBaseIcms, TipoViagem tipoViagem, BigDecimal aliquota,
			BigDecimal porcOutrotributos, BigDecimal porcFECP, String origem,
			TipoCstGratuidade cstGratuidade, String empresaOperadora) throws BPeException {
		existeInfBPe();
		imp = new Imp();
		TImp tImp = new TImp();

		if (MoneyHelper.isMaior(valorBaseCalculo, BigDecimal.ZERO)) {
			// Unboxed directly, so this flag must not be null. If set without a positive reduction
			// percentage, it is cleared and the ICMS00 layout is used.
			if (indRedutorBaseIcmsBPe) {
				if (porcRedutorBaseIcms != null && !MoneyHelper.isMenorIgual(porcRedutorBaseIcms, BigDecimal.ZERO)) {
					// Reduction example: base 100 and 20% give factor 0.2000 and a new base of 80;
					// with a 12% rate the tax below is 9.6000.
					BigDecimal porcRedutorBaseIcmsCalculo = MoneyHelper.dividir(porcRedutorBaseIcms, MoneyHelper.HUNDRED,
							4);
					valorBaseCalculo = MoneyHelper.subtrair(valorBaseCalculo,
							MoneyHelper.multiplicar(valorBaseCalculo, porcRedutorBaseIcmsCalculo, 4));

					// tipoViagem is read here only to label the log line; a null value fails only
					// on this path.
					log.info("[BPe Calc] Redutor de Base de ICMS :: Porc=" + porcRedutorBaseIcmsCalculo + " ("
							+ ((tipoViagem.equals(TipoViagem.InterMunicipal)) ? "IM" : "IE") + ") / BC="
							+ valorBaseCalculo);
				} else {
					indRedutorBaseIcmsBPe = false;
				}

			}
			BigDecimal imposto = MoneyHelper.multiplicar(valorBaseCalculo,
					MoneyHelper.dividir(aliquota, MoneyHelper.HUNDRED, 4), 4);
			log.info("[BPe Calc] Imposto=" + imposto.toString()
					+ (indRedutorBaseIcmsBPe ? " (ICMS20)" : " (ICMS00)"));

			if (indRedutorBaseIcmsBPe) {
				TImp.ICMS20 iCMS20 = new TImp.ICMS20();
				iCMS20.setCST("20");
				iCMS20.setPRedBC(MoneyHelper.getValorDecimal(porcRedutorBaseIcms));
				iCMS20.setVBC(MoneyHelper.getValorDecimal(valorBaseCalculo));
				iCMS20.setPICMS(MoneyHelper.getValorDecimal(aliquota));
				iCMS20.setVICMS(MoneyHelper.getValorDecimal(imposto));
				tImp.setICMS20(iCMS20);
			} else {
				TImp.ICMS00 iCMS00 = new TImp.ICMS00();
				iCMS00.setCST("00");
				iCMS00.setVBC(MoneyHelper.getValorDecimal(valorBaseCalculo));
				iCMS00.setPICMS(MoneyHelper.getValorDecimal(aliquota));
				iCMS00.setVICMS(MoneyHelper.getValorDecimal(imposto));
				tImp.setICMS00(iCMS00);
			}
		} else {
			String icms = null;
			String cst = null;
			
			// CST00 still sends an ICMS00 block, but with zero tax value, carrying the given base
			// and rate.
			if(TipoCstGratuidade.CST00.equals(cstGratuidade)) {
				cst = "00";
				icms = "ICMS00";
				
				TImp.ICMS00 iCMS00 = new TImp.ICMS00();
				iCMS00.setCST("00");
				iCMS00.setVBC(MoneyHelper.getValorDecimal(valorBaseCalculo));
				iCMS00.setPICMS(MoneyHelper.getValorDecimal(aliquota));
				iCMS00.setVICMS(MoneyHelper.getValorDecimal(BigDecimal.ZERO));
				tImp.setICMS00(iCMS00);
			} else {
				log.info("[BPe Calc] Isento (ICMS45)");
				TImp.ICMS45 iCMS45 = new TImp.ICMS45();
				
				icms = "ICMS45";
				
				// Only CST40 and CST41 set a CST on the ICMS45 block; any other value, including
				// null, sends it without one.
				if(TipoCstGratuidade.CST40.equals(cstGratuidade)) {
					cst = "40";
					iCMS45.setCST("40");
				} else if(TipoCstGratuidade.CST41.equals(cstGratuidade)) {
					cst = "41";
					iCMS45.setCST("41");
				}
				
				tImp.setICMS45(iCMS45);
			}
			
			log.info(String.format("CST Gratuidade configurado na empresa [%s] - CST Enviado [%s] - (%s)", cstGratuidade, cst, icms));
		}
		imp.setICMS(tImp);
		infBPe.setImp(imp);

		// The tax message uses the possibly reduced base, so it matches the ICMS values above; the
		// operating company name is appended when given.
		String outrosTributos = getMensagemTributo(valorBaseCalculo, aliquota, porcOutrotributos, porcFECP, origem);
		if (empresaOperadora != null)
			outrosTributos = outrosTributos.concat(" Empresa Operadora: ").concat(empresaOperadora);
		infAdic = new InfAdic();
		infAdic.setInfCpl(this.retirarEspacos(outrosTributos));

		log.info("[BPe Calc] Outros Tributos: " + outrosTributos);

		infBPe.setInfAdic(infAdic);

	}

	/**
	 * Builds the free-text tax summary. Each tax value is base times rate over 100, rounded and
	 * currency-formatted, beside the rate with two decimals. For example base 80 and ICMS 12 give
	 * "ICMS:" + currency of 9.60 + " (12.00%) ". A null rate prints zeros instead.
	 */
	private String getMensagemTributo(BigDecimal baseCalculo, BigDecimal aliqICMS, BigDecimal aliqOutrosTributos,
			BigDecimal porcFECP, String origem) {
		StringBuilder msg = new StringBuilder("");

		String valorMoedaFormatado;

		if (aliqICMS != null) {
			valorMoedaFormatado = MoneyHelper
					.getValorCurrency(MoneyHelper.arredondar(baseCalculo.multiply(aliqICMS.divide(new BigDecimal(100)))));
			msg.append("ICMS:").append(valorMoedaFormatado).append(" (").append(String.format("%,.2f", aliqICMS))
					.append("%) ");
		} else {
			msg.append("ICMS:").append(String.format(Locale.getDefault(), "%,.2f", (double) 0)).append(" (")
					.append(String.format("%,.2f", (double) 0)).append("%) ");
		}
		if (aliqOutrosTributos != null) {
			valorMoedaFormatado = MoneyHelper
					.getValorCurrency(MoneyHelper.arredondar(baseCalculo.multiply(aliqOutrosTributos.divide(new BigDecimal(100)))));
			msg.append(" OUTROS TRIB:").append(valorMoedaFormatado).append(" (").append(String.format(Locale.getDefault(), "%,.2f", aliqOutrosTributos))
					.append("%)");
		} else {
			msg.append(" OUTROS TRIB:").append(String.format(Locale.getDefault(), "%,.2f", (double) 0)).append(" (")
					.append(String.format(Locale.getDefault(), "%,.2f", (double) 0)).append("%)");
		}

		// Only an RJ origin gets the FECP sentence: the percentage and value when the percentage
		// is positive, otherwise a notice that no FECP is charged. This value is formatted to two
		// decimals but not passed through arredondar.
		TUf uf = TUf.buscarUF(origem);
		if (TUf.RJ.equals(uf)) {
			if (porcFECP != null && MoneyHelper.isMaior(porcFECP, BigDecimal.ZERO)) {
				BigDecimal valor = baseCalculo.multiply(porcFECP.divide(new BigDecimal(100)));
				msg.append(" - FECP LEI RJ nº 8.405:")
						.append(" (").append(String.format(Locale.getDefault(), "%,.2f", porcFECP)).append("%) ")
						.append(String.format(Locale.getDefault(), "%,.2f", valor));
			} else {
				msg.append(" - NÃO HÁ COBRANÇA FECP LEI RJ nº 8.405");
			}
		}

		return msg.toString();
	}

	/**
	 * Switches the document to contingency emission ("2"), using the emission time as the
	 * contingency time. It needs criarIde and criarInfPassagem first, as ide and infPassagem are
	 * used without checks.
	 */
	public void ajustarInfContigencia(String motivoContigencia, String cbpContigencia,
			BpeSubstituicao bpeSubstituicao, String dataReferencia) throws BPeException {
		existeInfBPe();
		ide.setTpEmis("2");
		ide.setDhCont(ide.getDhEmi());
		ide.setXJust(motivoContigencia);
		ide.setCBP(cbpContigencia);
		if (ide.getXJust() == null)
			ide.setXJust("NA");
		// A short reason is prefixed to reach at least 15 characters, e.g. a null reason becomes
		// "NA" and then "Excecao registrada: NA".
		if (ide.getXJust().length() < 15) {
			String just = "Excecao registrada: " + ide.getXJust();
			ide.setXJust(just);
		}

		ide.setXJust(StringHelper.replaceAcento(StringUtils.defaultString(ide.getXJust())));
		

		// For a transfer substitution, the reference date replaces the boarding time before the
		// comparison below.
		if (BpeSubstituicao.TRANSFERENCIA.equals(bpeSubstituicao) && StringUtils.isNotBlank(dataReferencia))
			infPassagem.setDhEmb(dataReferencia);

		// Caso o embarque seja anterior a emissão, será considerado o embarque a data da emissão de contigencia.
		Date dataEmbarque = ManejaFecha.dateFormatBPe(infPassagem.getDhEmb());
		Date dataEmissao = ManejaFecha.dateFormatBPe(ide.getDhEmi());
		// Boarding earlier than emission is moved up to the emission time; equal or later boarding
		// times are left as they are.
		if (dataEmbarque.before(dataEmissao))
			infPassagem.setDhEmb(ide.getDhEmi());
	}

	/**
	 * Acts only when no payment was added: it sums every value component and records the total as
	 * a single cash ("01") payment. Needs criarInfValorBPe first, since the components are read
	 * from infValorBPe.
	 */
	public void ajustarSemPagamento() {
		if (!infBPe.getPag().isEmpty())
			return;

		BigDecimal valorTotal = BigDecimal.ZERO;
		for (Comp comp : infValorBPe.getComp()) {
			// Components are stored as decimal strings, so each is parsed back before adding, e.g.
			// "40.00" + "5.00" gives 45.00.
			valorTotal = valorTotal.add(new BigDecimal(comp.getVComp()));
		}
		Pag pagamento = new Pag();
		pagamento.setTPag("01");
		pagamento.setVPag(MoneyHelper.getValorDecimal(valorTotal));
		infBPe.getPag().add(pagamento);
		log.info("Pagamento adicionado automaticamente. Validar Valor/Forma de pagamento.");
	}

	/**
	 * Parses the validity string, fetches the stop's time-zone settings for that date through the
	 * estadoDAO bean in the Spring context, and stores the shifted string returned by
	 * TimeZoneUtil. Needs the Spring context to be available.
	 */
	private void ajustarTimeZoneDataValidade(InfPassagem infPassagem, Integer paradaId) {
		Date dataValidade = ManejaFecha.dateFormatBPe(infPassagem.getDhValidade());
		infPassagem.setDhValidade(TimeZoneUtil.ajustarPuntoVentaEmissaoOrigemViagemTimeZone(((EstadoDAO) AppContext.getApplicationContext().getBean("estadoDAO")).getConfiguracoesFusoVeraoParada(paradaId, dataValidade), null, dataValidade));
	}

	/**
	 * Replaces the empty supplement created in criarInfBPe with one holding the boarding-pass
	 * code.
	 */
	public void criarInfBPeSupl(String codMonitrip) throws BPeException {
		existeTBPe();
		InfBPeSupl infBPeSupl = new InfBPeSupl();
		infBPeSupl.setBoardPassBPe(this.retirarEspacos(codMonitrip));
		tbpe.setInfBPeSupl(infBPeSupl);
	}

	/**
	 * Run after values and payments exist when a quotation was used. vBP is reset to the sum of
	 * the components if it differs. Expected payments are then vBP plus change minus the converted
	 * discount, and any gap goes onto the first payment.
	 */
	public void ajustarValoresCotacao(Cotacao cotacao, BigDecimal precioTotalBase, BigDecimal precioTotal) {
		if(cotacao == null) {
			return;
		}
		// Calcular o desconto separado
		BigDecimal desconto = MoneyHelper.subtrair(
				MoneyHelper.multiplicar(precioTotalBase, cotacao.getValor()),
				MoneyHelper.multiplicar(precioTotal, cotacao.getValor()));
		BigDecimal valorBPeSemTroco = MoneyHelper.instanciar(infBPe.getInfValorBPe().getVBP());
		// Somar os valores dos componentes
		BigDecimal valorComponetes = MoneyHelper.instanciar("0");
		for (InfValorBPe.Comp comp : infBPe.getInfValorBPe().getComp()) {
			valorComponetes = MoneyHelper.somar(valorComponetes, MoneyHelper.instanciar(comp.getVComp()));
		}
		if(!valorComponetes.equals(valorBPeSemTroco)) {
			valorBPeSemTroco = valorComponetes;
			infBPe.getInfValorBPe().setVBP(valorBPeSemTroco.toString());
		}
		BigDecimal valorFormaPagamentos = MoneyHelper.instanciar("0");
		// Somar o campo troco
		BigDecimal valorBPEComTrocoEComDesconto = MoneyHelper.somar(valorBPeSemTroco, MoneyHelper.instanciar(infBPe.getInfValorBPe().getVTroco()));
		// Subtrair o desconto
		valorBPEComTrocoEComDesconto = MoneyHelper.subtrair(valorBPEComTrocoEComDesconto, desconto);
		// Somar as formas de pagamento
		for (InfBPe.Pag p : infBPe.getPag()) {
			valorFormaPagamentos = MoneyHelper.somar(valorFormaPagamentos, MoneyHelper.instanciar(p.getVPag()));
		}
		// Validacao de valor para adicionar a diferenca na primeira forma de pagamento
		if(!valorFormaPagamentos.equals(valorBPEComTrocoEComDesconto)) {
			BigDecimal diferenca = valorBPEComTrocoEComDesconto.subtract(valorFormaPagamentos);
			BigDecimal valorFormaPag1 = MoneyHelper.instanciar(infBPe.getPag().get(0).getVPag());
			infBPe.getPag().get(0).setVPag(MoneyHelper.somar(valorFormaPag1, diferenca).toString());
		}
	}

	/**
	 * Null-safe trim used on almost every value; null stays null and is never turned into an empty
	 * string.
	 */
	private String retirarEspacos(String campo) {
		return campo == null ? campo : campo.trim();
	}
	
	/**
	 * A trimmed length of 11 is stored as CPF and 14 as CNPJ, without trimming; any other length
	 * still adds an AutXML with neither set. Exceptions are logged and not thrown, so a failure
	 * here never stops the build.
	 */
	public void preencherAutXML(String numDoc) {
		try {
			if(StringUtils.isNotBlank(numDoc)) {
				InfBPe.AutXML autXML = new InfBPe.AutXML();
				if(numDoc.trim().length() == 11) {
					autXML.setCPF(numDoc);
				} else if(numDoc.trim().length() == 14) {
					autXML.setCNPJ(numDoc);
				}
				infBPe.getAutXML().add(autXML);
			}
		} catch(Exception e) {
			log.error("Erro ao preencher AutXML: ", e);
		}
	}

	/**
	 * Checks two totals and throws at the first mismatch. Components must equal paid plus
	 * discount, e.g. vPgto 80 and discount 20 against components summing to 100. Payment forms
	 * must equal paid plus change, e.g. 80 plus 10 against payments of 90.
	 */
	public void validarValores() throws BPeException {
        // Somando o valor do pagamento + desconto
        // Pois temos que considerar o valor sem o desconto
        BigDecimal totalPago = MoneyHelper.instanciar(infBPe.getInfValorBPe().getVPgto());
        BigDecimal desconto = MoneyHelper.instanciar(infBPe.getInfValorBPe().getVDesconto());
        // Pago com desconto = valor Pago + desconto
        BigDecimal totalPagoComDesconto = MoneyHelper.somar(totalPago, desconto);

        // Somando o valor dos componentes
        BigDecimal totalComponentes = BigDecimal.ZERO;
        for (InfValorBPe.Comp comp : infBPe.getInfValorBPe().getComp()) {
            totalComponentes = MoneyHelper.somar(totalComponentes, MoneyHelper.instanciar(comp.getVComp()));
        }
        // Valor total das tarifas tem que ser igual ao valor pago + desconto
        if (!MoneyHelper.isIgual(totalPagoComDesconto, totalComponentes)) {
            throw new BPeException("-13", "Total das tarifas do BP-e é diferente do valor total");
        }

        // Somando o troco no valor pago
        BigDecimal troco = MoneyHelper.instanciar(infBPe.getInfValorBPe().getVTroco());
        BigDecimal totalPagoComTroco = MoneyHelper.somar(totalPago, troco);
        // Somando os valores das formas de pagamento
        BigDecimal totalFormapago = BigDecimal.ZERO;
        for (Pag pag : infBPe.getPag()) {
            totalFormapago = MoneyHelper.somar(totalFormapago, MoneyHelper.instanciar(pag.getVPag()));
        }

        // Pagamento + Troco tem que ser igual à soma das formas de pagamentos
        if (!MoneyHelper.isIgual(totalPagoComTroco, totalFormapago)) {
            throw new BPeException("-13", "Total das formas de pagamento do BP-e é diferente do valor total");
        }
    }

	/**
	 * The constant is a state key or a comma-separated list of them, compared case-insensitively
	 * with the trimmed state key. List entries are compared as split, without trimming. A blank
	 * constant means no state is listed.
	 */
	private boolean estadoValidaTipoIntegracaoSeCarteiraDigital(String cveEstado) {
		String cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("CVE_ESTADO_NAO_ENVIA_TI_SEFAZ");

		if (StringUtils.isNotBlank(cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital)) {
			if (cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital.contains(",")) {
				String[] keys = cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital.split("\\,");
				for (String cve : keys) {
					if (cveEstado.trim().equalsIgnoreCase(cve)) {
						return true;
					}
				}

			} else {
				if (cveEstado.trim().equalsIgnoreCase(cveEstadoNaoEnviaTipoIntegracaoSeCarteiraDigital)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Used only in criarImp to label the reduced-base log line as IM or IE.
	 */
	public enum TipoViagem {
		InterMunicipal, InterEstadual
	}

}
