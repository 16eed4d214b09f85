package com.lanbemex.ventaboletos.bpe.impl;

import br.com.lanbemex.bpe.BpeResultMsgRecepcao;
import br.com.lanbemex.classes.EmpresaBean;
import br.com.lanbemex.classes.RecepcaoBean;
import br.com.lanbemex.classes.RecepcaoEventoAlteraPoltronaBean;
import br.com.lanbemex.classes.RecepcaoEventoBean;
import br.com.lanbemex.classes.RecepcaoEventoExcessoBagagemBean;
import br.com.lanbemex.status.BpeResultMsgRecepcaoEvento;
import br.com.lanbemex.status.BpeResultQRCode;
import br.inf.portalfiscal.bpe.TBPe;
import br.inf.portalfiscal.bpe.evento.TEvento;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.utileriascomunes.MoneyHelper;
import com.lanbemex.utileriascomunes.enums.FormaPagoIdEnum;
import com.lanbemex.ventaboletos.bpe.CustomFieldNamePolicy;
import com.lanbemex.ventaboletos.bpe.enums.BpeSubstituicao;
import com.lanbemex.ventaboletos.bpe.exception.BPeException;
import com.lanbemex.ventaboletos.bpe.factory.TBPeFactory;
import com.lanbemex.ventaboletos.bpe.factory.TBPeFactory.TipoViagem;
import com.lanbemex.ventaboletos.dao.CategoriaDAO;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.EstadoDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.BPe;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.TipoIdentificacionDoc;
import com.lanbemex.ventaboletos.pagotarjeta.manual.TarjetaManual;
import com.lanbemex.ventaboletos.utilerias.TimeZoneUtil;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.Reader;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import solsatec.RequisicionHttpToJSON;

/**
 * Builds the BPe of a sold ticket and its events, and sends them to the BPe server named by the
 * constant BPE_URL, which signs them with the company's certificate and passes them on to the tax
 * authority (SEFAZ). Requests go out as JSON (field names as in the BPe layout) and the answers
 * come back the same way.
 */
public class BPeImpl {

	private static Logger log = Logger.getLogger(BPeImpl.class);

	public enum RequisicaoBPe {
		/** The server checks the BPe against the authority's rules without issuing it. */
		Validacao,
		/** The BPe is issued. */
		Envio
	}

	private static final String PATH_RECEPCAO = "/BPeRS/rest/bpe/recepcao";
	private static final String PATH_VALIDACAO = "/BPeRS/rest/bpe/validacao";
	private static final String PATH_QRCODE = "/BPeRS/rest/bpe/qrcode";
	private static final String PATH_RECEPCAO_EVENTO = "/BPeRS/rest/bpe/recepcaoEvento";

	private static final String MODAL_RODOVIARIO = "1";
	private static final String COD_PAIS_BRASIL = "1058";
	private static final Short TIPO_SERVICIO_EXTRAORDINARIO = 2;

	private static final String EVENTO_CANCELAMENTO = "110111";
	private static final String EVENTO_NAO_EMBARQUE = "110115";
	private static final String EVENTO_ALTERACAO_POLTRONA = "110116";
	private static final String EVENTO_EXCESSO_BAGAGEM = "110117";

	private static BPeImpl instance;

	private final SecureRandom random = new SecureRandom();

	private BPeImpl() {
	}

	/**
	 * Synchronized so that concurrent first calls share one instance and its random generator.
	 */
	public static synchronized BPeImpl getInstance() {
		if (instance == null) {
			instance = new BPeImpl();
		}
		return instance;
	}

	/**
	 * The request for the sale of the ticket, built from the ticket, its route and trip, the
	 * company's state registration and tax setting, and the payment.
	 */
	public RecepcaoBean getRecepcaoBean(String versao, String ambiente, AliasServico alias, Ruta ruta, InscricaoEstadual inscricaoEstadual, String chBPeSubstituicao,
			String tpIntegra, String indicadorPresenca, Boleto boleto, EmpresaImposto empresaImposto, BpeSubstituicao bpeSubstituicao, String plataforma, String validade,
			BigDecimal troco, BigDecimal valorPago, List<TarjetaManual> listTarjeta, String codMonitrip) throws BPeException {
		TBPeFactory factory = montarTBPe(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, tpIntegra, indicadorPresenca, boleto, empresaImposto,
				bpeSubstituicao, plataforma, validade, troco, valorPago, listTarjeta, codMonitrip, new Date());

		RecepcaoBean recepcao = new RecepcaoBean();
		recepcao.setTbpe(factory.obterTBPe());
		// The company's CNPJ identifies the certificate; it is reduced to digits in
		// prepararRequisicao.
		prepararRequisicao(recepcao, boleto.getMarca().getEmpresa().getCnpj(), ambiente, versao);
		// A new sale may be kept in contingency by the server when the authority does not answer.
		recepcao.setSuportaContingencia(Boolean.TRUE);
		recepcao.setTimeOutBpe(inscricaoEstadual.getEstado().getTimeoutBpe());
		return recepcao;
	}

	/**
	 * The request for a BPe stored in contingency, as its XML was kept: the stored key is sent as
	 * it is, because it was already printed on the ticket.
	 */
	public RecepcaoBean getRecepcaoBean(String certificado, TBPe tbpe, String chBPe, Integer timeOutBpe, boolean suportaContingencia) {
		RecepcaoBean recepcao = new RecepcaoBean();
		recepcao.setTbpe(tbpe);
		// Environment and version come from the stored document, so the request always matches the
		// XML being resent.
		prepararRequisicao(recepcao, certificado, tbpe.getInfBPe().getIde().getTpAmb(), tbpe.getInfBPe().getVersao());
		recepcao.setChBPe(chBPe);
		// Makes the server use the key already printed on the ticket instead of computing one.
		recepcao.setForcarChaveBPe(Boolean.TRUE);
		recepcao.setSuportaContingencia(suportaContingencia);
		recepcao.setTimeOutBpe(timeOutBpe);
		return recepcao;
	}

	/**
	 * Asks the server whether the BPe of the sale would be authorized, without issuing it.
	 */
	public BpeResultMsgRecepcao validaRecepcao(String versao, String ambiente, AliasServico alias, Ruta ruta, InscricaoEstadual inscricaoEstadual, String chBPeSubstituicao,
			String tpIntegra, String indicadorPresenca, Boleto boleto, EmpresaImposto empresaImposto, BpeSubstituicao bpeSubstituicao, String plataforma, String validade,
			BigDecimal troco, BigDecimal valorPago, List<TarjetaManual> listTarjeta, String codMonitrip) throws Exception {
		RecepcaoBean recepcao = getRecepcaoBean(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, tpIntegra, indicadorPresenca, boleto, empresaImposto,
				bpeSubstituicao, plataforma, validade, troco, valorPago, listTarjeta, codMonitrip);
		return enviar(PATH_VALIDACAO, recepcao, BpeResultMsgRecepcao.class);
	}

	/**
	 * Sends the BPe to be issued and returns the authority's answer.
	 */
	public BpeResultMsgRecepcao enviaRecepcao(RecepcaoBean recepcao) throws Exception {
		long inicio = System.currentTimeMillis();
		BpeResultMsgRecepcao resultado = enviar(PATH_RECEPCAO, recepcao, BpeResultMsgRecepcao.class);
		// Elapsed milliseconds, including serialization and parsing of the answer.
		resultado.setTimeRequest(System.currentTimeMillis() - inicio);
		if (resultado.gettRetBPe() != null) {
			log.info("[BPe] Retorno " + resultado.gettRetBPe().getCStat() + " - " + resultado.gettRetBPe().getXMotivo());
		}
		return resultado;
	}

	/**
	 * Sends again a sale stored in contingency without its XML: the BPe is built anew from the
	 * ticket, as a contingency emission with the key code (CBP), the emission time and the key that
	 * were stored and printed.
	 */
	public BpeResultMsgRecepcao enviaRecepcao(String versao, String ambiente, AliasServico alias, Ruta ruta, InscricaoEstadual inscricaoEstadual, String chBPeSubstituicao,
			String tpIntegra, String indicadorPresenca, BPe bpe, EmpresaImposto empresaImposto, BpeSubstituicao bpeSubstituicao, String plataforma, String validade,
			BigDecimal troco, BigDecimal valorPago, List<TarjetaManual> listTarjeta, String codMonitrip) throws BPeException {
		// The stored receipt time is the emission time; when it is missing, the sale date is used
		// instead.
		Date dataEmissao = ManejaFecha.dateFormatBPe(bpe.getDhRecbto());
		TBPeFactory factory = montarTBPe(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, tpIntegra, indicadorPresenca, bpe.getBoleto(), empresaImposto,
				bpeSubstituicao, plataforma, validade, troco, valorPago, listTarjeta, codMonitrip, dataEmissao == null ? bpe.getDataVenda() : dataEmissao);
		// Runs after the document is built, so the stored CBP and reason replace what montarTBPe
		// set.
		factory.ajustarInfContigencia(bpe.getMotivo(), bpe.getCbp(), bpeSubstituicao, bpe.getDhReferencia());

		// Contingency is off, so the server cannot keep a resent BPe waiting again.
		RecepcaoBean recepcao = getRecepcaoBean(bpe.getCertificado(), factory.obterTBPe(), bpe.getChBPe(), inscricaoEstadual.getEstado().getTimeoutBpe(), false);
		try {
			return enviaRecepcao(recepcao);
		} catch (Exception e) {
			// The ticket id goes with the error so the caller knows which sale failed.
			throw new BPeException("-13", e.getMessage(), e, bpe.getBoleto().getBoletoId(), Boolean.FALSE);
		}
	}

	/**
	 * Asks the server for the key and QR code of a BPe issued in contingency, to print it before it
	 * reaches the authority.
	 */
	public BpeResultQRCode enviaQRCode(RecepcaoBean recepcao) throws Exception {
		return enviar(PATH_QRCODE, recepcao, BpeResultQRCode.class);
	}

	/**
	 * A new random eight-digit code for the access key.
	 */
	public String getCBP() {
		// nextInt gives 0 to 99999999, padded to eight digits: 4521 becomes "00004521".
		return String.format("%08d", random.nextInt(100000000));
	}

	/**
	 * The 44-digit access key of the BPe: state (2), year and month of emission (4), issuer's CNPJ
	 * (14), model (2), series (3), number (9), emission type (1), code (8) and the check digit
	 * (module 11).
	 */
	public String getChaveBPe(TBPe tbpe) {
		TBPe.InfBPe.Ide ide = tbpe.getInfBPe().getIde();
		StringBuilder chave = new StringBuilder();
		// Each part is padded to its fixed width so the key is always 2+4+14+2+3+9+1+8 = 43 digits
		// before the check digit.
		chave.append(StringUtils.leftPad(ide.getCUF(), 2, '0'));
		// For a dhEmi starting yyyy-MM-dd, characters 2-3 are the year's last two digits and 5-6
		// the month.
		chave.append(ide.getDhEmi().substring(2, 4)).append(ide.getDhEmi().substring(5, 7));
		chave.append(StringUtils.leftPad(tbpe.getInfBPe().getEmit().getCNPJ(), 14, '0'));
		// Model and emission type are appended without padding, so they must already be two digits
		// and one digit.
		chave.append(ide.getMod());
		chave.append(StringUtils.leftPad(ide.getSerie(), 3, '0'));
		chave.append(StringUtils.leftPad(ide.getNBP(), 9, '0'));
		chave.append(ide.getTpEmis());
		chave.append(StringUtils.leftPad(ide.getCBP(), 8, '0'));
		// The check digit covers the 43 digits above and must be appended last, giving 44.
		chave.append(getDigitoVerificador(chave.toString()));
		return chave.toString();
	}

	/**
	 * Module 11 with weights 2 to 9 from the right; a remainder of 0 or 1 gives 0.
	 */
	private int getDigitoVerificador(String chave) {
		int soma = 0;
		int peso = 2;
		for (int i = chave.length() - 1; i >= 0; i--) {
			// The key must hold only digits for the sum to mean anything.
			soma += Character.getNumericValue(chave.charAt(i)) * peso;
			// Weights run 2, 3, ... 9 and start again at 2. For "123": 3*2 + 2*3 + 1*4 = 16, 16 %
			// 11 = 5, digit 11 - 5 = 6.
			peso = peso == 9 ? 2 : peso + 1;
		}
		int resto = soma % 11;
		// Remainders 0 and 1 would give 11 and 10, which are not single digits.
		return resto < 2 ? 0 : 11 - resto;
	}

	/**
	 * Whether a replacing BPe may be stored in contingency while the BPe it replaces is still
	 * waiting (constant BPE_SUBSTITUICAO_CONTINGENCIA).
	 */
	public boolean substituicaoContingencia() {
		return BooleanUtils.toBoolean(getConstanteDAO().buscarValor("BPE_SUBSTITUICAO_CONTINGENCIA"));
	}

	/**
	 * Whether an event may wait in contingency while its BPe is still waiting (constant
	 * BPE_EVENTO_CONTINGENCIA).
	 */
	public boolean eventoContingencia() {
		return BooleanUtils.toBoolean(getConstanteDAO().buscarValor("BPE_EVENTO_CONTINGENCIA"));
	}

	/**
	 * Whether a BPe may be cancelled after its boarding time: constant
	 * BPE_PERMITE_CANCELAMENTO_APOS_EMBARQUE, "true" for every state or the list of state codes
	 * (e.g. "SP,PR") of the BPe's origin.
	 */
	public boolean isPermiteCancelamentoAposDataEmbarque(BPe bpe) {
		String valor = getConstanteDAO().buscarValor("BPE_PERMITE_CANCELAMENTO_APOS_EMBARQUE");
		// An unset constant forbids cancelling after boarding in every state.
		if (StringUtils.isBlank(valor)) {
			return false;
		}
		// Commas on both sides make only whole entries match, and spaces are removed: "SP, PR"
		// becomes ",SP,PR," and matches ",PR,". A BPe with no origin state matches only "true".
		return BooleanUtils.toBoolean(valor) || (bpe.getUfini() != null && ("," + valor.replace(" ", "") + ",").contains("," + bpe.getUfini() + ","));
	}

	/**
	 * How the new ticket replaces the original one: another date or time of boarding is a
	 * rebooking, another passenger is a transfer, both together are both. Null when there is no
	 * original ticket, when the original is cancelled rather than replaced, or when the original
	 * was not a BPe (it had a preprinted folio and no BPe number).
	 */
	public BpeSubstituicao carregarBpeSubstituicao(Boleto boleto, Boleto boletoOriginal, boolean isCancelaBpeTrocaOrigDest) {
		if (boletoOriginal == null || isCancelaBpeTrocaOrigDest) {
			return null;
		}
		if (StringUtils.isBlank(boletoOriginal.getNumBpe()) && StringUtils.isNotBlank(boletoOriginal.getNumfoliopreimpreso())) {
			return null;
		}

		// Two null values count as equal, so a field missing on both tickets is no change.
		boolean outraViagem = !igual(boleto.getFechorviaje(), boletoOriginal.getFechorviaje());
		// The passenger differs if either the name or the document number differs.
		boolean outroPassageiro = !igual(boleto.getNombpasajero(), boletoOriginal.getNombpasajero()) || !igual(boleto.getDescnumdoc(), boletoOriginal.getDescnumdoc());

		if (outraViagem && outroPassageiro) {
			return BpeSubstituicao.REMARCACAO_TRANSFERENCIA;
		}
		// With neither trip nor passenger changed, the replacement is still treated as a
		// rebooking.
		return outroPassageiro ? BpeSubstituicao.TRANSFERENCIA : BpeSubstituicao.REMARCACAO;
	}

	private boolean igual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public RecepcaoEventoBean getRecepcaoEventoBean(String versao, String ambiente, String cnpj, String cnpjEmpresa, String nProt, String chBPe, String cOrgao, String tpEvento,
			String motivo, Integer puntoventaId, Integer paradaId) {
		RecepcaoEventoBean eventoBean = new RecepcaoEventoBean();
		// Generic events always go as sequence 1; seat and baggage events take their sequence from
		// the caller.
		eventoBean.setTEvento(montarEvento(versao, ambiente, cnpj, nProt, chBPe, cOrgao, tpEvento, motivo, 1, puntoventaId, paradaId));
		prepararRequisicao(eventoBean, cnpjEmpresa, ambiente, versao);
		eventoBean.setChBPe(chBPe);
		return eventoBean;
	}

	public RecepcaoEventoAlteraPoltronaBean getRecepcaoEventoAlteraPoltronaBean(String versao, String ambiente, String cnpj, String cnpjEmpresa, String nProt, String chBPe,
			String cOrgao, String poltrona, Integer puntoventaId, Integer paradaId, Integer numSeqEvento) {
		RecepcaoEventoAlteraPoltronaBean eventoBean = new RecepcaoEventoAlteraPoltronaBean();
		eventoBean.setTEvento(montarEvento(versao, ambiente, cnpj, nProt, chBPe, cOrgao, EVENTO_ALTERACAO_POLTRONA, null, numSeqEvento, puntoventaId, paradaId));
		prepararRequisicao(eventoBean, cnpjEmpresa, ambiente, versao);
		eventoBean.setChBPe(chBPe);
		eventoBean.setPoltrona(poltrona);
		return eventoBean;
	}

	public RecepcaoEventoExcessoBagagemBean getRecepcaoEventoExcessoBagagemBean(String versao, String ambiente, String cnpj, String cnpjEmpresa, String nProt, String chBPe,
			String cOrgao, Integer puntoventaId, Integer paradaId, Integer numSeqEvento, Integer qtdeExcessoBagagem, BigDecimal valorExcessoBagagem) {
		RecepcaoEventoExcessoBagagemBean eventoBean = new RecepcaoEventoExcessoBagagemBean();
		eventoBean.setTEvento(montarEvento(versao, ambiente, cnpj, nProt, chBPe, cOrgao, EVENTO_EXCESSO_BAGAGEM, null, numSeqEvento, puntoventaId, paradaId));
		prepararRequisicao(eventoBean, cnpjEmpresa, ambiente, versao);
		eventoBean.setChBPe(chBPe);
		// The quantity must not be null.
		eventoBean.setqBagagem(qtdeExcessoBagagem.toString());
		eventoBean.setvTotBag(MoneyHelper.getValorDecimal(valorExcessoBagagem));
		return eventoBean;
	}

	/**
	 * Sends the event; a failure to reach the server comes back as a "-13" BPeException.
	 */
	public BpeResultMsgRecepcaoEvento enviaRecepcaoEvento(RecepcaoEventoBean eventoBean) throws BPeException {
		try {
			return enviar(PATH_RECEPCAO_EVENTO, eventoBean, BpeResultMsgRecepcaoEvento.class);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BPeException("-13", e.getMessage());
		}
	}

	/**
	 * Sends an event (cancellation, no-show, ...) built here. When it is the resending of an event
	 * kept in contingency, the server must not keep it waiting again.
	 */
	public BpeResultMsgRecepcaoEvento enviaRecepcaoEvento(String versao, String ambiente, String cnpj, String cnpjEmpresa, String nProt, String chBPe, String cOrgao,
			String tpEvento, String motivo, Integer puntoventaId, Boolean isReenvioContingencia, Integer paradaId) throws BPeException {
		RecepcaoEventoBean eventoBean = getRecepcaoEventoBean(versao, ambiente, cnpj, cnpjEmpresa, nProt, chBPe, cOrgao, tpEvento, motivo, puntoventaId, paradaId);
		// A null flag counts as false, so the event may then be kept in contingency.
		eventoBean.setSuportaContingencia(!BooleanUtils.toBoolean(isReenvioContingencia));
		return enviaRecepcaoEvento(eventoBean);
	}

	private TEvento montarEvento(String versao, String ambiente, String cnpj, String nProt, String chBPe, String cOrgao, String tpEvento, String motivo, Integer numSeqEvento,
			Integer puntoventaId, Integer paradaId) {
		Date agora = new Date();

		TEvento.DetEvento detEvento = new TEvento.DetEvento();
		detEvento.setVersaoEvento(versao);
		detEvento.setDescEvento(getDescricaoEvento(tpEvento));
		detEvento.setNProt(nProt);
		detEvento.setXJust(motivo);

		TEvento.InfEvento infEvento = new TEvento.InfEvento();
		infEvento.setCOrgao(cOrgao);
		infEvento.setTpAmb(ambiente);
		// Only digits are kept, so the punctuation of a formatted CNPJ is dropped.
		infEvento.setCNPJ(cnpj == null ? null : cnpj.replaceAll("\\D", ""));
		infEvento.setChBPe(chBPe);
		// The event time is adjusted to the time zone of the stop or sale point; a null id passes
		// no setting for that side.
		infEvento.setDhEvento(TimeZoneUtil.ajustarPuntoVentaEmissaoOrigemViagemTimeZone(
				paradaId == null ? null : getEstadoDAO().getConfiguracoesFusoVeraoParada(paradaId, agora),
				puntoventaId == null ? null : getEstadoDAO().getConfiguracoesFusoVeraoPuntoventa(puntoventaId, agora), agora));
		infEvento.setTpEvento(tpEvento);
		// numSeqEvento must not be null.
		infEvento.setNSeqEvento(numSeqEvento.toString());
		infEvento.setDetEvento(detEvento);
		// "ID" + 6-digit type + 44-digit key + 2-digit sequence gives 54 characters; sequence 3
		// becomes "03".
		infEvento.setId("ID" + tpEvento + chBPe + StringUtils.leftPad(numSeqEvento.toString(), 2, '0'));

		TEvento evento = new TEvento();
		evento.setVersao(versao);
		evento.setInfEvento(infEvento);
		return evento;
	}

	private String getDescricaoEvento(String tpEvento) {
		if (EVENTO_CANCELAMENTO.equals(tpEvento)) {
			return "Cancelamento";
		} else if (EVENTO_NAO_EMBARQUE.equals(tpEvento)) {
			return "Nao Embarque";
		} else if (EVENTO_ALTERACAO_POLTRONA.equals(tpEvento)) {
			return "Alteracao de Poltrona";
		} else if (EVENTO_EXCESSO_BAGAGEM.equals(tpEvento)) {
			return "Excesso de Bagagem";
		}
		// An unknown event type is described by its own code.
		return tpEvento;
	}

	private void prepararRequisicao(br.com.lanbemex.classes.BPeBase bean, String certificado, String ambiente, String versao) {
		EmpresaBean empresaBean = new EmpresaBean();
		// Only the digits of the CNPJ are sent.
		empresaBean.setCertificado(certificado == null ? null : certificado.replaceAll("\\D", ""));
		// Asks the server to return the XML of the document in its answer.
		empresaBean.setRetornarXML(Boolean.TRUE);
		bean.setEmpresa(empresaBean);
		bean.setAmbiente(ambiente);
		bean.setVersao(versao);
	}

	/**
	 * Builds the document: issuer, agency, trip, passenger, values and components, payment and
	 * taxes, with the times in the time zone of the origin.
	 */
	private TBPeFactory montarTBPe(String versao, String ambiente, AliasServico alias, Ruta ruta, InscricaoEstadual inscricaoEstadual, String chBPeSubstituicao,
			String tpIntegra, String indicadorPresenca, Boleto boleto, EmpresaImposto empresaImposto, BpeSubstituicao bpeSubstituicao, String plataforma, String validade,
			BigDecimal troco, BigDecimal valorPago, List<TarjetaManual> listTarjeta, String codMonitrip, Date dataEmissao) throws BPeException {
		Empresa empresa = boleto.getMarca().getEmpresa();
		// An alias replaces the ticket's origin and destination in the document, each side on its
		// own.
		Parada origem = alias != null && alias.getAliasOrigen() != null ? alias.getAliasOrigen() : boleto.getParadaByOrigenId();
		Parada destino = alias != null && alias.getAliasDestino() != null ? alias.getAliasDestino() : boleto.getParadaByDestinoId();
		String ufOrigem = origem.getCiudad().getEstado().getCveestado();
		String ufDestino = destino.getCiudad().getEstado().getCveestado();

		// Emission and boarding times are each adjusted with the origin's settings looked up at
		// their own instant, so a daylight saving change between sale and trip is respected.
		String dhEmi = TimeZoneUtil.ajustarTimeZone(getEstadoDAO().getConfiguracoesFusoVeraoParada(origem.getParadaId(), dataEmissao), dataEmissao);
		String dhEmb = TimeZoneUtil.ajustarTimeZone(getEstadoDAO().getConfiguracoesFusoVeraoParada(origem.getParadaId(), boleto.getFechorviaje()), boleto.getFechorviaje());
		String dhValidade = validade;
		// A validity given by the caller always wins.
		if (dhValidade == null) {
			// An open ticket (no trip) is valid for a year from its sale.
			if (boleto.getCorridaId() == null) {
				Calendar umAno = Calendar.getInstance();
				umAno.setTime(dataEmissao);
				umAno.add(Calendar.YEAR, 1);
				dhValidade = ManejaFecha.dataFormatoBPe(umAno.getTime());
			} else {
				// A ticket for a trip is valid until its boarding time.
				dhValidade = ManejaFecha.dataFormatoBPe(boleto.getFechorviaje());
			}
		}

		TBPeFactory factory = TBPeFactory.criar();
		factory.criarTBPe();
		factory.criarInfBPe(versao);
		factory.criarIde(String.valueOf(origem.getCiudad().getEstado().getCodibge()), ambiente, boleto.getNumserieBpe(), boleto.getNumBpe(), MODAL_RODOVIARIO,
				indicadorPresenca, String.valueOf(origem.getCiudad().getCodibge()), ufOrigem, String.valueOf(destino.getCiudad().getCodibge()), ufDestino, dhEmi);
		factory.criarEmit(inscricaoEstadual.getCnpj(), inscricaoEstadual.getNumInscricaoEstadual(), empresa.getNombempresa(), inscricaoEstadual.getNumInscricaoMunicipal(),
				empresa.getCnae(), empresa.getCrtBPe() == null ? null : empresa.getCrtBPe().toString(), empresa.getTarBPe());
		factory.criarEnderEmit(inscricaoEstadual.getLogradouro(), inscricaoEstadual.getNumero(), inscricaoEstadual.getComplemento(), inscricaoEstadual.getBairro(),
				inscricaoEstadual.getCidade() == null || inscricaoEstadual.getCidade().getCodibge() == null ? null : inscricaoEstadual.getCidade().getCodibge().toString(),
				inscricaoEstadual.getCidade() == null ? null : inscricaoEstadual.getCidade().getNombciudad(), inscricaoEstadual.getCep(),
				inscricaoEstadual.getEstado().getCveestado(), empresa.getEmail(), empresa.getNumtelefono());

		// Agency data goes only when the company asks for it and the ticket has a sale point.
		if (BooleanUtils.toBoolean(empresa.getIndEnviaDadosAgenciaBpe()) && boleto.getPuntoVentaId() != null) {
			PuntoVenta puntoVenta = getPuntoVentaDAO().obtenerID(boleto.getPuntoVentaId());
			factory.criarAgencia(puntoVenta.getNombpuntoventa(), puntoVenta.getNumDoCPuntoVenta(), puntoVenta.getLogradouro(), puntoVenta.getNumero(),
					puntoVenta.getComplemento(), puntoVenta.getBairro(), String.valueOf(puntoVenta.getColonia().getCiudad().getCodibge()),
					puntoVenta.getColonia().getCiudad().getNombciudad(), puntoVenta.getCep(), puntoVenta.getColonia().getCiudad().getEstado().getCveestado(),
					puntoVenta.getNumtelefonouno(), puntoVenta.getDescCorreo(), COD_PAIS_BRASIL, null);
		}

		factory.criarInfBPeSub(chBPeSubstituicao, bpeSubstituicao);
		factory.criarInfPassagem(String.valueOf(origem.getCiudad().getCodibge()), origem.getCiudad().getNombciudad(), String.valueOf(destino.getCiudad().getCodibge()),
				destino.getCiudad().getNombciudad(), dhEmb, dhValidade, origem.getParadaId());

		// The CPF goes in its own field; the other document, when there is one, as the passenger's
		// document.
		boolean cpfPrimeiro = TipoIdentificacionDoc.CPF.equals(TipoIdentificacionDoc.getTipo(boleto.getDesctipodoc()));
		boolean cpfSegundo = TipoIdentificacionDoc.CPF.equals(TipoIdentificacionDoc.getTipo(boleto.getDesctipodoc2()));
		// The first document is preferred when both are CPF. Only its digits are sent.
		String cpf = cpfPrimeiro ? boleto.getDescnumdoc() : cpfSegundo ? boleto.getDescnumdoc2() : null;
		// Whichever document is not taken as CPF goes as the other one; when neither is CPF, the
		// first document goes.
		factory.criarInfPassageiro(boleto.getNombpasajero(), cpf == null ? null : cpf.replaceAll("\\D", ""), cpfPrimeiro ? boleto.getDesctipodoc2() : boleto.getDesctipodoc(),
				cpfPrimeiro ? boleto.getDescnumdoc2() : boleto.getDescnumdoc(), boleto.getFecnacimiento(), boleto.getDesctelefono(), boleto.getDesccorreo());

		// A trip of service type 2 is sent as extraordinary.
		factory.criarInfViagem(ruta.getRutaId(), ruta.getDescruta(), boleto.getCorrida() != null && TIPO_SERVICIO_EXTRAORDINARIO.equals(boleto.getCorrida().getTipoServicio()),
				ruta.getClaseServicio() == null || ruta.getClaseServicio().getTipoServicoBPe() == null ? null : ruta.getClaseServicio().getTipoServicoBPe().toString(),
				ruta.getPrefixo(), boleto.getNumasientovinculado(), boleto.getNumasiento(), plataforma, dhEmb, BooleanUtils.toBoolean(boleto.getIndviajeredondo()));

		Categoria categoria = boleto.getCategoriaId() == null ? null : getCategoriaDAO().obtenerID(boleto.getCategoriaId());
		// Full gratuity means nothing paid on a fare above zero; missing values count as zero.
		boolean gratuidade100 = MoneyHelper.isIgual(valor(boleto.getPreciopagado()), BigDecimal.ZERO) && MoneyHelper.isMaior(valor(boleto.getPreciobase()), BigDecimal.ZERO);
		factory.criarInfValorBPe(boleto.getPrecioTotalBase(), boleto.getPrecioTotal(), troco, categoria == null || categoria.getTipoDescontoBPe() == null ? null
				: categoria.getTipoDescontoBPe().name(), categoria == null ? null : categoria.getDesccategoria(), boleto.getPreciopagado(), valor(boleto.getImportepedagio()),
				valor(boleto.getImportetaxaembarque()), valor(boleto.getImporteseguro()), valor(boleto.getImporteoutros()), BooleanUtils.toBoolean(getConstanteDAO().buscarValor("EXIBIR_TMRDABPE")),
				null, gratuidade100);

		// Only the first card is used. Any card makes the payment credit, otherwise it is cash.
		TarjetaManual tarjeta = listTarjeta == null || listTarjeta.isEmpty() ? null : listTarjeta.get(0);
		FormaPagoIdEnum formaPago = tarjeta == null ? FormaPagoIdEnum.DINHEIRO : FormaPagoIdEnum.CREDITO;
		factory.criarPagamento(formaPago.getValor().byteValue(), valorPago, troco, empresa.getCnpjAutorizadora(), tpIntegra, tarjeta == null ? null : tarjeta.getTipoTarjeta(),
				tarjeta == null ? null : tarjeta.getAutorizacion(), true, boleto.getCotacao(), BooleanUtils.toBoolean(inscricaoEstadual.getIndFormaPagoOutrosSemCartao()), null,
				null, null, null, ufOrigem);

		// Origin and destination in the same state make the trip intramunicipal for tax purposes,
		// otherwise interstate.
		TipoViagem tipoViagem = ufOrigem.equals(ufDestino) ? TipoViagem.InterMunicipal : TipoViagem.InterEstadual;
		// The base reduction percentage is chosen by trip type, like the base and the rate.
		factory.criarImp(getBaseCalculo(boleto, empresaImposto, tipoViagem), empresaImposto != null && BooleanUtils.toBoolean(empresaImposto.getIndRedutorBaseIcmsBPe()),
				empresaImposto == null ? null : tipoViagem.equals(TipoViagem.InterMunicipal) ? empresaImposto.getPorcRedBaseIcmsIM() : empresaImposto.getPorCredBaseIcms(),
				tipoViagem, getAliquota(empresaImposto, tipoViagem), empresaImposto == null ? null : empresaImposto.getPorctributo(),
				empresaImposto == null ? null : empresaImposto.getPorcFECP(), ufOrigem, empresa.getCstGratuidade(), null);

		factory.criarInfBPeSupl(codMonitrip);
		factory.preencherAutXML(empresa.getCpfCnpjAutDownload());
		// These adjustments need every part above in place, and validation comes last so it checks
		// the adjusted values.
		factory.ajustarSemPagamento();
		factory.ajustarValoresCotacao(boleto.getCotacao(), boleto.getPrecioTotalBase(), boleto.getPrecioTotal());
		factory.validarValores();
		return factory;
	}

	/**
	 * The ICMS base: the parts of the price (fare, toll, boarding fee, insurance) that the
	 * company's tax setting taxes on trips within the state or between states. No setting, no
	 * tax.
	 */
	private BigDecimal getBaseCalculo(Boleto boleto, EmpresaImposto empresaImposto, TipoViagem tipoViagem) {
		BigDecimal base = BigDecimal.ZERO;
		if (empresaImposto == null) {
			return base;
		}
		boolean municipal = tipoViagem.equals(TipoViagem.InterMunicipal);
		// Parts that are null are skipped. Fare 100.00 and toll 5.00, both taxed, give a base of
		// 105.00.
		if (BooleanUtils.toBoolean(municipal ? empresaImposto.getIndTarifaMunicipal() : empresaImposto.getIndTarifaEstadual()) && boleto.getPreciopagado() != null) {
			base = base.add(boleto.getPreciopagado());
		}
		if (BooleanUtils.toBoolean(municipal ? empresaImposto.getIndPedagioMunicipal() : empresaImposto.getIndPedadioEstdual()) && boleto.getImportepedagio() != null) {
			base = base.add(boleto.getImportepedagio());
		}
		if (BooleanUtils.toBoolean(municipal ? empresaImposto.getIndTxEmbarqueMunicipal() : empresaImposto.getIndTxEmbarqueEstadual()) && boleto.getImportetaxaembarque() != null) {
			base = base.add(boleto.getImportetaxaembarque());
		}
		if (BooleanUtils.toBoolean(municipal ? empresaImposto.getIndSeguroMunicipal() : empresaImposto.getIndSeguroEstadual()) && boleto.getImporteseguro() != null) {
			base = base.add(boleto.getImporteseguro());
		}
		return base;
	}

	/**
	 * The ICMS rate: the intercity rate for trips within the state (the general one when it is not
	 * set), the general rate between states.
	 */
	private BigDecimal getAliquota(EmpresaImposto empresaImposto, TipoViagem tipoViagem) {
		if (empresaImposto == null) {
			return null;
		}
		// An unset intercity rate falls back to the general rate.
		if (tipoViagem.equals(TipoViagem.InterMunicipal) && empresaImposto.getIcmsIntermunicipal() != null) {
			return empresaImposto.getIcmsIntermunicipal();
		}
		return empresaImposto.getIcms();
	}

	private BigDecimal valor(BigDecimal valor) {
		return valor == null ? BigDecimal.ZERO : valor;
	}

	private <T> T enviar(String path, Object requisicao, Class<T> classeRetorno) throws Exception {
		// A missing URL fails with "-13" before anything is sent.
		String url = getConstanteDAO().buscarValor("BPE_URL");
		if (StringUtils.isBlank(url)) {
			throw new BPeException("-13", "Constante BPE_URL nao definida.");
		}
		// The naming policy maps the beans' fields to the layout's field names in both directions.
		Gson gson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
		Reader resposta = RequisicionHttpToJSON.enviaRequisicao(url + path, gson.toJson(requisicao));
		try {
			return gson.fromJson(resposta, classeRetorno);
		} finally {
			// Closed even when parsing fails.
			resposta.close();
		}
	}

	private ConstanteDAO getConstanteDAO() {
		return (ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO");
	}

	private EstadoDAO getEstadoDAO() {
		return (EstadoDAO) AppContext.getApplicationContext().getBean("estadoDAO");
	}

	private PuntoVentaDAO getPuntoVentaDAO() {
		return (PuntoVentaDAO) AppContext.getApplicationContext().getBean("puntoVentaDAO");
	}

	private CategoriaDAO getCategoriaDAO() {
		return (CategoriaDAO) AppContext.getApplicationContext().getBean("categoriaDAO");
	}
}
