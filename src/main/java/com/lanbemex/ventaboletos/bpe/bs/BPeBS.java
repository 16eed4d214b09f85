/*
 * Issues and records BPe electronic bus-ticket documents for sold tickets, and replays those that
 * could not be sent at sale time. callRecepcao gathers the issuer, route, substitution and
 * configuration data for a ticket, then either validates it or sends it through BPeImpl and saves
 * a BPe row with gravarBPe. Rows that could not be sent are saved with status "-1" (sales) or "-2"
 * (events), and verificarContingenciaBPe later resends them one by one through processarRecepcao
 * and processarRecepcaoEvento. The callRecepcaoEvento variants send or hold cancellation,
 * seat-change and baggage events, and gravarBpeEvento stores their replies. All data access goes
 * through DAO beans taken from the Spring context and the static DB session helper, and the
 * classes share state only through the saved BPe rows.
 */
package com.lanbemex.ventaboletos.bpe.bs;

import br.com.lanbemex.bpe.BpeResultMsgRecepcao;
import br.com.lanbemex.classes.BPeImportacao;
import br.com.lanbemex.classes.RecepcaoBean;
import br.com.lanbemex.classes.RecepcaoEventoAlteraPoltronaBean;
import br.com.lanbemex.classes.RecepcaoEventoBean;
import br.com.lanbemex.classes.RecepcaoEventoExcessoBagagemBean;
import br.com.lanbemex.status.BpeResultMsgRecepcaoEvento;
import br.com.lanbemex.status.BpeResultQRCode;
import br.inf.portalfiscal.bpe.TBPe;
import br.inf.portalfiscal.bpe.evento.TRetEvento;
import br.inf.portalfiscal.bpe.evento.TRetEvento.InfEvento;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.utileriascomunes.MoneyHelper;
import com.lanbemex.utileriascomunes.enums.EnumCodigoRetornoSefaz;
import com.lanbemex.ventaboletos.enums.EnumTipoVenda;
import com.lanbemex.utileriascomunes.enums.EnumTipoVendaBpeControleDisponibilidade;
import com.lanbemex.ventaboletos.bpe.CustomFieldNamePolicy;
import com.lanbemex.ventaboletos.bpe.enums.BpeSubstituicao;
import com.lanbemex.ventaboletos.bpe.enums.RetornoSucessoBPE;
import com.lanbemex.ventaboletos.bpe.exception.BPeException;
import com.lanbemex.ventaboletos.bpe.impl.BPeImpl;
import com.lanbemex.ventaboletos.bpe.impl.BPeImpl.RequisicaoBPe;
import com.lanbemex.ventaboletos.configuracion.hibernate.DB;
import com.lanbemex.ventaboletos.dao.AliasServicoDAO;
import com.lanbemex.ventaboletos.dao.BoletoDAO;
import com.lanbemex.ventaboletos.dao.BpeDAO;
import com.lanbemex.ventaboletos.dao.CajaTarjetaDao;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.EmpresaImpostoDAO;
import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.dao.utileria.UtileriaDao;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.BPe;
import com.lanbemex.ventaboletos.entidad.BPeControleDisponibilidade;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.CajaTarjeta;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.pagotarjeta.manual.TarjetaManual;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Stateless apart from the date formatter, so each call reads everything it needs from the DAOs;
 * BPe rows and their codStat values are the only state carried between a sale, its later events
 * and the contingency resend job.
 */
public class BPeBS {
	private static Logger log = Logger.getLogger(BPeBS.class);
	/**
	 * Used only to format the reference time in the log line that postpones a non-boarding event
	 * in processarRecepcaoEvento.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Issues the BPe for a ticket. RequisicaoBPe.Validacao only asks the server to validate and
	 * throws unless it returns a sale or exchange success status. RequisicaoBPe.Envio either
	 * stores the document offline (contingencia true) or sends it and stores the reply. Any other
	 * request value does nothing after the shared lookups. Every failure leaves as a BPeException,
	 * and for a non-contingency Envio the ticket's series and number may first be put back into
	 * the availability pool for reuse.
	 */
	public void callRecepcao(final Integer usuarioId, Boleto miBoleto, final EmpresaImposto empresaimposto, final Boolean isEmpresaBPe, final Boolean isEstacaoBPe,
			final Boolean isUFBPe,
			final String tpIntegra, final RequisicaoBPe requisicao, final Boleto miBoletoOriginal, final BigDecimal troco, final BigDecimal valorPago,
			final boolean isCancelaBpeTrocaOrigDest, final List<TarjetaManual> listTarjeta, final String numeroSerieBpe,
			final String numeroFolioBpe, String cbp, String chaveBPe, final String qrCode, final Date dataRecibo, final Boolean contingencia, final String indPres,
			final Object[] cveEstadoEmpresa, final String codMonitrip, final Integer estacionId) throws BPeException {

		// Default sale type. It is replaced from the ticket once the ticket loads, and the catch
		// block passes it to retornarNumeroBPeDisponibilidade even when an early failure prevents
		// that replacement.
		EnumTipoVendaBpeControleDisponibilidade tipoVenda = EnumTipoVendaBpeControleDisponibilidade.TOTALBUS;
		InscricaoEstadual inscricaoEstadual = null;
		// Set just before a rejection or send failure is thrown, so the catch block can link the
		// returned number to the saved rejected BPe row; it stays null when nothing was saved.
		Long bpeIdRejeitado = null;

		// cveEstadoEmpresa must hold the state key at index 0 and a numeric company id at index 1.
		// These values are read outside the try, so bad input fails here before any lookup is
		// made.
		final String cveEstado = cveEstadoEmpresa[0].toString();
		final Integer empresaId = Integer.valueOf(cveEstadoEmpresa[1].toString());

		// Holds the server status of a rejected send. retornarNumeroBPeDisponibilidade uses it to
		// skip reuse when the status is "539".
		String codStatError = null;

		try {
			// Reloads the ticket by id so that lazily loaded associations such as marca, corrida
			// and the stops can be navigated below. The parameter is reassigned, so the catch
			// block sees the reloaded ticket.
			miBoleto = ((BoletoDAO) AppContext.getApplicationContext().getBean("boletoDAO")).obtenerID(miBoleto.getBoletoId());

			// A ticket with no sale type is passed as null, which
			// carregarTipoVendaBpeControleDisponibilidade maps to TOTALBUS.
			tipoVenda = carregarTipoVendaBpeControleDisponibilidade((miBoleto.getTipoVenta() != null ? Integer.valueOf(miBoleto.getTipoVenta().getTipoventaId()) : null));

			AliasServico alias = getAliasServico(miBoleto);

			final Ruta ruta = ((RutaDAO) AppContext.getApplicationContext().getBean("rutaDAO")).obtenerID(miBoleto.getRutaId());

			// When a service alias exists, its origin replaces the ticket's origin stop. That
			// choice decides which state's registration (inscrição estadual) is looked up next.
			Parada origem = miBoleto.getParadaByOrigenId();
			if (alias != null) {
				origem = alias.getAliasOrigen();
			}

			// Carregar dados do emitente (empresa)
			inscricaoEstadual = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getInscricaoEstadual(miBoleto.getMarca().getEmpresa(), Integer.valueOf(origem.getCiudad().getEstado().getEstadoId()),
					Boolean.TRUE, Integer.valueOf(origem.getParadaId()));
			// Issuing needs a registration with both a CNPJ and a registration number. Without
			// one, the sale is refused with status "-13" before any document is built.
			if ((inscricaoEstadual == null) || (inscricaoEstadual.getCnpj() == null) || (inscricaoEstadual.getNumInscricaoEstadual() == null)) {
				throw new BPeException("-13", "CNPJ/Inscri\u00e7\u00e3o Estadual n\u00e3o definida para a empresa " + miBoleto.getMarca().getEmpresa().getEmpresaId() + " / estado "
						+ origem.getCiudad().getEstado().getCveestado() + ".");
			}

			String plataforma = null;

			// The boarding platform is optional. A failed lookup is only logged, and the document
			// is built with a null platform.
			try {
				if (miBoleto.getCorrida() != null) {
					CorridaTramo ct = ((CorridaTramoDAO) AppContext.getApplicationContext().getBean("corridaTramoDAO")).buscaCorridaTramoByFecCorridaECorridaIdEdOrigemId(miBoleto.getCorrida().getId().getFeccorrida(),
							Integer.valueOf(miBoleto.getCorrida().getId().getCorridaId()), false, Integer.valueOf(miBoleto.getParadaByOrigenId().getParadaId()));
					if (ct != null) {
						plataforma = ct.getPlataforma();
					}
				}
			} catch (final Exception e) {
				log.error("", e);
			}

			String chBPeSubstituicao = null;
			Integer bpeSubstituicaoId = null;
			String validade = null;

			// BPeImpl decides whether this sale replaces an earlier document (for example an
			// exchange or transfer). When it does, the original ticket's BPe supplies the key,
			// validity and id that are carried into the new document.
			final BpeSubstituicao bpeSubstituicao = BPeImpl.getInstance().carregarBpeSubstituicao(miBoleto, miBoletoOriginal, isCancelaBpeTrocaOrigDest);
			if (bpeSubstituicao != null) {

				// Localizar bpe a ser substituido
				final BPe bpe = localizarBPeSubstituicao(miBoletoOriginal);
				if (bpe != null) {
					chBPeSubstituicao = bpe.getChBPe();
					validade = bpe.getDhValidade();
					bpeSubstituicaoId = bpe.getBpeId();
				}
			}

			// chBPeSubstituicao is only set inside the substitution block, so bpeSubstituicao is
			// non-null here. A transfer is refused when any document in the original's
			// substitution chain already has a non-boarding event.
			if ((chBPeSubstituicao != null) && bpeSubstituicao.equals(BpeSubstituicao.TRANSFERENCIA) && getPossuiNaoEmbarque(chBPeSubstituicao)) {
				throw new BPeException("-13", "N\u00e3o \u00e9 poss\u00edvel realizar uma transfer\u00eancia de um BPe j\u00e1 realizado N\u00e3o Embarque.");
			}

			String versao = null;
			String ambiente = null;

			// Version and environment come from the BPE_VERSAO and BPE_AMBIENTE constants. An
			// empty value counts as missing, and either one missing aborts with "-13".
			final Constante consultaVersao = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarPorNomeConstante("BPE_VERSAO");
			if ((consultaVersao != null) && !consultaVersao.getValorconstante().isEmpty()) {
				versao = consultaVersao.getValorconstante();
			}

			final Constante consultaAmbiente = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarPorNomeConstante("BPE_AMBIENTE");
			if ((consultaAmbiente != null) && !consultaAmbiente.getValorconstante().isEmpty()) {
				ambiente = consultaAmbiente.getValorconstante();
			}

			if ((versao == null) || (ambiente == null)) {
				throw new BPeException("-13", "Erro: Faltando a defini\u00e7\u00e3o das configura\u00e7\u00f5es padr\u00e3o do BPe.");
			}

			String indicadorPresenca;

			// An explicit presence indicator from the caller wins over the value derived from the
			// sale type.
			indicadorPresenca = getIndicadorPresenca(miBoleto, indPres);

			if (requisicao.equals(RequisicaoBPe.Validacao)) {

				BpeResultMsgRecepcao bpeResultMsgRecepcao = BPeImpl.getInstance().validaRecepcao(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, tpIntegra, indicadorPresenca,
						miBoleto, empresaimposto, bpeSubstituicao, plataforma, validade, troco, valorPago, listTarjeta, codMonitrip);

				if ((bpeResultMsgRecepcao != null) && (bpeResultMsgRecepcao.gettRetBPe() != null)) {

					// Validation passes only on the SEFAZ sale or exchange success codes. Any
					// other status becomes a BPeException that carries that status and the
					// server's reason. A null reply, or one without tRetBPe, passes silently.
					if (!EnumCodigoRetornoSefaz.SUCESSO_VENDA_SEFAZ.getId().toString().equals(bpeResultMsgRecepcao.gettRetBPe().getCStat())
							&& !EnumCodigoRetornoSefaz.SUCESSO_TROCA_SEFAZ.getId().toString().equals(bpeResultMsgRecepcao.gettRetBPe().getCStat())) {
						throw new BPeException(bpeResultMsgRecepcao.gettRetBPe().getCStat(), "Erro " + bpeResultMsgRecepcao.gettRetBPe().getCStat() + ": " + bpeResultMsgRecepcao.gettRetBPe().getXMotivo());
					}
				}

			} else if (requisicao.equals(RequisicaoBPe.Envio)) {

				RecepcaoBean recepcao;
				String json;
				BPeImportacao bpeImportacao;
				BpeResultMsgRecepcao bpeResultMsgRecepcao;
				// Offline issuing: the document is built and stored locally with status "-1" and
				// is not sent. verificarContingenciaBPe picks up "-1" rows later as sales to
				// resend.
				if (contingencia) {
					recepcao = BPeImpl.getInstance().getRecepcaoBean(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, tpIntegra, indicadorPresenca, miBoleto, empresaimposto,
							bpeSubstituicao, plataforma, validade, troco, valorPago, listTarjeta, codMonitrip);
					Gson gson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
					json = gson.toJson(recepcao);

					bpeImportacao = new BPeImportacao(recepcao.getTbpe());

					// Without a key from the caller, emission type "2" and a fresh CBP are set
					// first, and only then is the key computed from the document. The key
					// therefore reflects those values. A caller-supplied key and CBP are used as
					// given.
					if (chaveBPe == null) {
						recepcao.getTbpe().getInfBPe().getIde().setTpEmis("2");
						recepcao.getTbpe().getInfBPe().getIde().setCBP(BPeImpl.getInstance().getCBP());
						cbp = recepcao.getTbpe().getInfBPe().getIde().getCBP();
						chaveBPe = BPeImpl.getInstance().getChaveBPe(recepcao.getTbpe());
					}

					// Saved with status "-1" and reason "Sistema Offline". The versaoAplicacao
					// slot gets the cUF followed by a 14-digit yyyyMMddHHmmss timestamp, and
					// dhRecbto gets the caller's receipt date in BPe format.
					gravarBPe(isEmpresaBPe, isEstacaoBPe, isUFBPe, usuarioId, miBoleto, tpIntegra, indicadorPresenca, troco, valorPago, inscricaoEstadual, chBPeSubstituicao,
							bpeSubstituicaoId, bpeSubstituicao == null ? null : bpeSubstituicao.getShortValue(), Integer.valueOf(ambiente), recepcao.getTbpe().getInfBPe().getIde().getCUF(),
							String.valueOf(recepcao.getTbpe().getInfBPe().getIde().getCUF()) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "-1", "Sistema Offline",
							"BPe000000000000000", chaveBPe, ManejaFecha.dataFormatoBPe(dataRecibo), "000000000000000", cbp, recepcao.getTbpe().getInfBPe().getVersao(), qrCode,
							recepcao.getTbpe().getInfBPe().getInfAdic().getInfCpl(), recepcao.getTbpe().getInfBPe().getInfValorBPe().getVDesconto(), recepcao.getTbpe().getInfBPe()
									.getInfPassagem().getDhValidade(), recepcao.getTbpe().getInfBPe().getInfPassagem().getDhEmb(), recepcao.getEmpresa().getCertificado(), json,
							null, null, empresaId, estacionId, bpeImportacao.getCmunini(), bpeImportacao.getCmunfim(), bpeImportacao.getUfini(), bpeImportacao.getUffim(), bpeImportacao.getNbp(),
							bpeImportacao.getDhemb(), bpeImportacao.getCst00(), bpeImportacao.getCst20(), bpeImportacao.getCst45(), bpeImportacao.getCst90(), bpeImportacao.getCstoutrauf(),
							bpeImportacao.getCstsn(), bpeImportacao.getVbc00(), bpeImportacao.getPicms00(), bpeImportacao.getVicms00(), bpeImportacao.getVbc20(), bpeImportacao.getPicms20(),
							bpeImportacao.getVicms20(), bpeImportacao.getVbp(), bpeImportacao.getVdesconto(), bpeImportacao.getVpgto(), bpeImportacao.getTpcomp01(), bpeImportacao.getTpcomp02(),
							bpeImportacao.getTpcomp03(), bpeImportacao.getTpcomp04(), bpeImportacao.getTpcomp05(), bpeImportacao.getTpcomp06(), bpeImportacao.getTpcomp99(),
							bpeImportacao.getVcomp01(), bpeImportacao.getVcomp02(), bpeImportacao.getVcomp03(), bpeImportacao.getVcomp04(), bpeImportacao.getVcomp05(), bpeImportacao.getVcomp06(),
							bpeImportacao.getVcomp99(), bpeImportacao.getpRedBC(), null);

				} else {

					recepcao = BPeImpl.getInstance().getRecepcaoBean(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, tpIntegra, indicadorPresenca, miBoleto, empresaimposto,
							bpeSubstituicao, plataforma, validade, troco, valorPago, listTarjeta, codMonitrip);
					Gson gson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
					bpeImportacao = new BPeImportacao(recepcao.getTbpe());

					// A substitution document (tpBPe "3", whose infBPeSub names the replaced key)
					// is held back when substitution contingency is enabled and the replaced
					// document is itself still offline ("-1") or has a pending "-2" event.
					// getOrigemContingencia throws if the replaced key has no BPe row.
					if (recepcao.getTbpe().getInfBPe().getIde().getTpBPe().equals("3") && BPeImpl.getInstance().substituicaoContingencia()
							&& (getOrigemContingencia(recepcao.getTbpe().getInfBPe().getInfBPeSub().getChBPe()) || getNoShowContingencia(recepcao.getTbpe().getInfBPe().getInfBPeSub().getChBPe()))) {

						recepcao.getTbpe().getInfBPe().getIde().setTpEmis("2");
						// Emission type "2" is set before asking BPeImpl for the QR code, so the
						// key, CBP and QR code it returns belong to the contingency form of the
						// document. Those three values are what get saved.
						BpeResultQRCode resultQRCode = BPeImpl.getInstance().enviaQRCode(recepcao);
						json = gson.toJson(recepcao);
						String motivo = "Aguardando envio do BPe Origem";
						// The held document inherits the replaced document's current reason. If
						// that lookup fails for any reason, the default text is kept and the error
						// is swallowed.
						try {
							final BPe bpeSubstituido = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(chBPeSubstituicao);
							motivo = bpeSubstituido.getMotivo();
						} catch (final Exception e) {

						}
						// Saved as "-1", so the contingency job sends it once the original is
						// resolved (see getPossuiPendencia). The emission time from the document
						// is stored as the receipt time.
						gravarBPe(isEmpresaBPe, isEstacaoBPe, isUFBPe, usuarioId, miBoleto, tpIntegra, indicadorPresenca, troco, valorPago, inscricaoEstadual, chBPeSubstituicao,
								bpeSubstituicaoId, bpeSubstituicao == null ? null : bpeSubstituicao.getShortValue(), Integer.valueOf(ambiente), recepcao.getTbpe().getInfBPe().getIde().getCUF(),
								String.valueOf(recepcao.getTbpe().getInfBPe().getIde().getCUF()) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "-1", motivo, "BPe000000000000000",
								resultQRCode.getChBPe(), recepcao.getTbpe().getInfBPe().getIde().getDhEmi(), "000000000000000", resultQRCode.getCBP(),
								recepcao.getTbpe().getInfBPe().getVersao(), resultQRCode.getQrCode(), recepcao.getTbpe().getInfBPe().getInfAdic().getInfCpl(), null, recepcao.getTbpe()
										.getInfBPe().getInfPassagem().getDhValidade(), recepcao.getTbpe().getInfBPe().getInfPassagem().getDhEmb(), recepcao.getEmpresa().getCertificado(),
								json, null, null, empresaId, estacionId, bpeImportacao.getCmunini(), bpeImportacao.getCmunfim(), bpeImportacao.getUfini(), bpeImportacao.getUffim(),
								bpeImportacao.getNbp(), bpeImportacao.getDhemb(), bpeImportacao.getCst00(), bpeImportacao.getCst20(), bpeImportacao.getCst45(), bpeImportacao.getCst90(),
								bpeImportacao.getCstoutrauf(), bpeImportacao.getCstsn(), bpeImportacao.getVbc00(), bpeImportacao.getPicms00(), bpeImportacao.getVicms00(), bpeImportacao.getVbc20(),
								bpeImportacao.getPicms20(), bpeImportacao.getVicms20(), bpeImportacao.getVbp(), bpeImportacao.getVdesconto(), bpeImportacao.getVpgto(), bpeImportacao.getTpcomp01(),
								bpeImportacao.getTpcomp02(), bpeImportacao.getTpcomp03(), bpeImportacao.getTpcomp04(), bpeImportacao.getTpcomp05(), bpeImportacao.getTpcomp06(),
								bpeImportacao.getTpcomp99(), bpeImportacao.getVcomp01(), bpeImportacao.getVcomp02(), bpeImportacao.getVcomp03(), bpeImportacao.getVcomp04(), bpeImportacao.getVcomp05(),
								bpeImportacao.getVcomp06(), bpeImportacao.getVcomp99(), bpeImportacao.getpRedBC(), null);

					} else {

						try {

							// Desativa contingencia automatica caso esteja ativo
							BPeContingenciaAutomatica.getInstance().desativarContingenciaAutomatica(usuarioId);

							bpeResultMsgRecepcao = BPeImpl.getInstance().enviaRecepcao(recepcao);

							if (miBoleto.getCotacao() != null) {
								// For quoted tickets the discount is the base price minus the
								// final price; for example, a base of 100.00 and a final price of
								// 90.00 store a discount of "10.00".
								bpeResultMsgRecepcao.setDesconto(MoneyHelper.subtrair(miBoleto.getPrecioTotalBase(), miBoleto.getPrecioTotal()).toString());
							}

							// Throws when a substitution comes back as "-1" while substitution
							// contingency is disabled. Because it runs inside this try, that case
							// goes through the failure handling below and is saved as "-13".
							validarSubstituicaoContingenciaSuportada(recepcao, bpeResultMsgRecepcao);

						} catch (final Exception e) {

							// A null exception message gets a fixed description, and the exact
							// HTTP 404 message is replaced with a "could not connect" text. Any
							// other message is kept as is.
							String message = e.getMessage();
							if (message == null) {

								message = "Erro ao enviar a requisi\u00e7\u00e3o para o servidor do BPe (NullPointerException).";

							} else if (e.getMessage().equals("Failed : HTTP error code : 404")) {

								message = "N\u00e3o foi poss\u00edvel conectar ao servidor do BPe.";
							}

							// A new CBP is set before serialising and computing the key, so the
							// saved JSON, key and CBP all agree. The failed document is stored
							// with status "-13", and gravarBPe also flags "-13" as contingency.
							recepcao.getTbpe().getInfBPe().getIde().setCBP(BPeImpl.getInstance().getCBP());

							json = gson.toJson(recepcao);

							Integer bpeId = gravarBPe(isEmpresaBPe, isEstacaoBPe, isUFBPe, usuarioId, miBoleto, tpIntegra, indicadorPresenca, troco, valorPago, inscricaoEstadual, chBPeSubstituicao,
									bpeSubstituicaoId, bpeSubstituicao == null ? null : bpeSubstituicao.getShortValue(), Integer.valueOf(ambiente), recepcao.getTbpe().getInfBPe().getIde()
											.getCUF(), String.valueOf(recepcao.getTbpe().getInfBPe().getIde().getCUF()) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "-13",
									message, null, BPeImpl.getInstance().getChaveBPe(recepcao.getTbpe()), null, null, recepcao.getTbpe().getInfBPe().getIde().getCBP(), recepcao.getTbpe().getInfBPe()
											.getVersao(), recepcao.getTbpe().getInfBPeSupl().getQrCodBPe(), recepcao.getTbpe().getInfBPe().getInfAdic().getInfCpl(), null, recepcao.getTbpe()
											.getInfBPe().getInfPassagem().getDhValidade(), recepcao.getTbpe().getInfBPe().getInfPassagem().getDhEmb(), recepcao.getEmpresa().getCertificado(),
									json, null, null, empresaId, estacionId, bpeImportacao.getCmunini(), bpeImportacao.getCmunfim(), bpeImportacao.getUfini(), bpeImportacao.getUffim(),
									bpeImportacao.getNbp(), bpeImportacao.getDhemb(), bpeImportacao.getCst00(), bpeImportacao.getCst20(), bpeImportacao.getCst45(), bpeImportacao.getCst90(),
									bpeImportacao.getCstoutrauf(), bpeImportacao.getCstsn(), bpeImportacao.getVbc00(), bpeImportacao.getPicms00(), bpeImportacao.getVicms00(),
									bpeImportacao.getVbc20(), bpeImportacao.getPicms20(), bpeImportacao.getVicms20(), bpeImportacao.getVbp(), bpeImportacao.getVdesconto(),
									bpeImportacao.getVpgto(), bpeImportacao.getTpcomp01(), bpeImportacao.getTpcomp02(), bpeImportacao.getTpcomp03(), bpeImportacao.getTpcomp04(),
									bpeImportacao.getTpcomp05(), bpeImportacao.getTpcomp06(), bpeImportacao.getTpcomp99(), bpeImportacao.getVcomp01(), bpeImportacao.getVcomp02(),
									bpeImportacao.getVcomp03(), bpeImportacao.getVcomp04(), bpeImportacao.getVcomp05(), bpeImportacao.getVcomp06(), bpeImportacao.getVcomp99(),
									bpeImportacao.getpRedBC(), null);

							// The saved row's id is kept for the availability record before the
							// error is rethrown to the outer catch.
							bpeIdRejeitado = bpeId != null ? bpeId.longValue() : null;

							throw new BPeException("-13", message);
						}

						if ((bpeResultMsgRecepcao != null) && (bpeResultMsgRecepcao.gettRetBPe() != null)) {

							// Verifica o timeout da venda para a contingencia automatica
							BPeContingenciaAutomatica.getInstance().verificarTimeoutVendaBpe(empresaimposto.getEmpresa(), origem.getCiudad().getEstado(), recepcao, bpeResultMsgRecepcao, usuarioId);

							json = gson.toJson(recepcao);
							// The protocol block is optional in the reply. When it is absent, the
							// protocol id, key, receipt time and number are all stored as null.
							final boolean possuiProt = (bpeResultMsgRecepcao.gettRetBPe().getProtBPe() != null) && (bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt() != null);
							// Every reply is stored, accepted or not, with the environment, UF,
							// status and reason taken from the server's answer rather than from
							// the constants. The sent and received XML and the consultation site
							// are stored as well.
							Integer bpeId = gravarBPe(isEmpresaBPe, isEstacaoBPe, isUFBPe, usuarioId, miBoleto, tpIntegra, indicadorPresenca, troco, valorPago, inscricaoEstadual, chBPeSubstituicao,
									bpeSubstituicaoId, bpeSubstituicao == null ? null : bpeSubstituicao.getShortValue(), Integer.valueOf(bpeResultMsgRecepcao.gettRetBPe().getTpAmb()),
									bpeResultMsgRecepcao.gettRetBPe().getCUF() == null ? "" : bpeResultMsgRecepcao.gettRetBPe().getCUF(), bpeResultMsgRecepcao.gettRetBPe().getVerAplic(),
									bpeResultMsgRecepcao.gettRetBPe().getCStat(), bpeResultMsgRecepcao.gettRetBPe().getXMotivo(), possuiProt ? bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getId() : null,
									possuiProt ? bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getChBPe() : null,
									possuiProt ? bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getDhRecbto() : null,
									possuiProt ? bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getNProt() : null, bpeResultMsgRecepcao.getCBP(), bpeResultMsgRecepcao.gettRetBPe().getVersao(),
									bpeResultMsgRecepcao.getQrCode(), bpeResultMsgRecepcao.getOutrosTributos(), bpeResultMsgRecepcao.getDesconto(), bpeResultMsgRecepcao.getDhValidade(),
									bpeResultMsgRecepcao.getDhEmb(), recepcao.getEmpresa().getCertificado(), json, bpeResultMsgRecepcao.getXmlEnvio(), bpeResultMsgRecepcao.getXmlResposta(),
									empresaId, estacionId, bpeImportacao.getCmunini(), bpeImportacao.getCmunfim(), bpeImportacao.getUfini(), bpeImportacao.getUffim(), bpeImportacao.getNbp(),
									bpeImportacao.getDhemb(), bpeImportacao.getCst00(), bpeImportacao.getCst20(), bpeImportacao.getCst45(), bpeImportacao.getCst90(), bpeImportacao.getCstoutrauf(),
									bpeImportacao.getCstsn(), bpeImportacao.getVbc00(), bpeImportacao.getPicms00(), bpeImportacao.getVicms00(), bpeImportacao.getVbc20(), bpeImportacao.getPicms20(),
									bpeImportacao.getVicms20(), bpeImportacao.getVbp(), bpeImportacao.getVdesconto(), bpeImportacao.getVpgto(), bpeImportacao.getTpcomp01(), bpeImportacao.getTpcomp02(),
									bpeImportacao.getTpcomp03(), bpeImportacao.getTpcomp04(), bpeImportacao.getTpcomp05(), bpeImportacao.getTpcomp06(), bpeImportacao.getTpcomp99(),
									bpeImportacao.getVcomp01(), bpeImportacao.getVcomp02(), bpeImportacao.getVcomp03(), bpeImportacao.getVcomp04(), bpeImportacao.getVcomp05(),
									bpeImportacao.getVcomp06(), bpeImportacao.getVcomp99(), bpeImportacao.getpRedBC(), bpeResultMsgRecepcao.getSiteAcesso());

							// Statuses 100, 102 and "-1" count as accepted. Anything else marks
							// the saved row as rejected, records the status for the catch block
							// and throws with the reason plus a breakdown of the returned key.
							if (!(bpeResultMsgRecepcao.gettRetBPe().getCStat().equals(RetornoSucessoBPE.SUCESSO_100.getCodigo())
									|| bpeResultMsgRecepcao.gettRetBPe().getCStat().equals(RetornoSucessoBPE.SUCESSO_102.getCodigo()) || bpeResultMsgRecepcao.gettRetBPe().getCStat().equals("-1"))) {
								bpeIdRejeitado = bpeId != null ? bpeId.longValue() : null;
								codStatError = bpeResultMsgRecepcao.gettRetBPe().getCStat();

								StringBuilder info = new StringBuilder();
								info.append(bpeResultMsgRecepcao.gettRetBPe().getXMotivo());
								if ((bpeResultMsgRecepcao.gettRetBPe().getProtBPe() != null) && (bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt() != null)
										&& (bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getChBPe() != null)) {
									String chave = bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getChBPe();

									// Splits the access key at fixed offsets (for example,
									// characters 2–5 are reported as AAMM and 6–19 as CNPJ), so
									// the key must be at least 44 characters long for these
									// substrings.
									String uf = chave.substring(0, 2);
									String data = chave.substring(2, 6);
									String doc = chave.substring(6, 20);
									String mod = chave.substring(20, 22);
									String serie = chave.substring(22, 25);
									String ndf = chave.substring(25, 34);
									String tipo = chave.substring(34, 35);
									String num = chave.substring(35, 43);
									String dv = chave.substring(43, 44);

									StringBuilder infoChave = new StringBuilder("");
									infoChave.append("UF=" + uf).append(", ");
									infoChave.append("AAMM=" + data).append(", ");
									infoChave.append("CNPJ=" + doc).append(", ");
									infoChave.append("MOD=" + mod).append(", ");
									infoChave.append("SERIE=" + serie).append(", ");
									infoChave.append("NDF=" + ndf).append(", ");
									infoChave.append("TIPO=" + tipo).append(", ");
									infoChave.append("CNF=" + num).append(", ");
									infoChave.append("DV=" + dv);

									info.append(" - " + chave);
									info.append(" (" + infoChave.toString() + ")");
								}

								throw new BPeException(bpeResultMsgRecepcao.gettRetBPe().getCStat(), info.toString());
							}
						}
					}

				}

			}

		} catch (Exception e) {

			// Every failure, including BPeExceptions thrown above, passes through here so the
			// number-reuse decision is made in one place.
			log.error(e.getMessage(), e);

			// Numbers are returned to the pool only for online sends, and only when the company
			// has its reuse flag set. Validation requests and offline issuing are only logged.
			if (requisicao.equals(RequisicaoBPe.Envio) && !contingencia) {
				if (Boolean.TRUE.equals(((EmpresaDAO) AppContext.getApplicationContext().getBean("empresaDAO")).obtenerID(empresaId).getIndReaproveitarNumBPeRejeitado())) {
					log.info(String.format(":: Configuracao para reaproveitar n\u00famero BPe para EmpresaId: %s ativada ::", empresaId));

					retornarNumeroBPeDisponibilidade(cveEstado, empresaId, miBoleto.getNumserieBpe(), miBoleto.getNumBpe(), bpeIdRejeitado, usuarioId, codStatError, tipoVenda, inscricaoEstadual);
				} else {
					log.info(String.format(":: Configuracao para reaproveitar numero BPe para EmpresaId: %s nao ativada ::", empresaId));
				}
			} else {
				log.info(String.format(":: Reaproveitamento numero bpe nao permitido. Tipo RequisicaoBPe %s - Sistema em Contingencia: %s ::", requisicao.toString(),
						contingencia ? "Sim" : "Nao"));
			}

			// BPeExceptions keep their status. Any other exception is wrapped with status "-13"
			// and its message.
			if (e instanceof BPeException) {
				throw (BPeException) e;
			}

			throw new BPeException("-13", e.getMessage());
		}
	}

	/**
	 * Refuses a substitution document (tpBPe "3") whose reply status is "-1" when substitution
	 * contingency is turned off. The check tests whether the reply status is contained in the
	 * string "-1", and it throws "-13" with the server's reason.
	 */
	private void validarSubstituicaoContingenciaSuportada(final RecepcaoBean recepcao, final BpeResultMsgRecepcao bpeResultMsgRecepcao) throws BPeException {
		if (!BPeImpl.getInstance().substituicaoContingencia() && recepcao.getTbpe().getInfBPe().getIde().getTpBPe().equals("3")) {
			final String cstatSuportado = "-1";
			if (cstatSuportado.contains(bpeResultMsgRecepcao.gettRetBPe().getCStat())) {
				throw new BPeException("-13", bpeResultMsgRecepcao.gettRetBPe().getXMotivo());
			}
		}
	}

	/**
	 * Finds the BPe that a new document replaces. It tries, in order: the original ticket's id,
	 * the ticket it was made from, the ticket entity itself, and finally an event row for the
	 * ticket id. For an event of type 110116, the event's referenced BPe is returned instead of
	 * the event. The result is null when all four lookups miss.
	 */
	public BPe localizarBPeSubstituicao(final Boleto miBoletoOriginal) {
		BPe bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(Long.valueOf(miBoletoOriginal.getBoletoId()));

		if (bpe == null) {
			bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(miBoletoOriginal.getBoletoanteriorId());
		}

		if (bpe == null) {
			bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(miBoletoOriginal);
		}

		if (bpe == null) {
			bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarEventoBPe(Long.valueOf(miBoletoOriginal.getBoletoId()));
			if ((bpe != null) && ("110116".equals(bpe.getTipoEvento()))) {
				bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeEventoId());
			}
		}

		return bpe;
	}

	/**
	 * Only the embedded-sale type maps to EMBARCADA. Every other id, including null, maps to
	 * TOTALBUS.
	 */
	private EnumTipoVendaBpeControleDisponibilidade carregarTipoVendaBpeControleDisponibilidade(final Integer tipoventaId) {
		if (EnumTipoVenda.TPV_VENTA_EMBARCADA.getId().equals(tipoventaId)) {
			return EnumTipoVendaBpeControleDisponibilidade.EMBARCADA;
		} else {
			return EnumTipoVendaBpeControleDisponibilidade.TOTALBUS;
		}
	}

	/**
	 * Looks up the service alias for the ticket's origin and destination. With a trip, the trip's
	 * route and id are used; without one, the ticket's own route and a null trip id are used. The
	 * result may be null.
	 */
	private AliasServico getAliasServico(final Boleto miBoleto) {
		AliasServico alias;
		if (miBoleto.getCorrida() != null) {
			alias = ((AliasServicoDAO) AppContext.getApplicationContext().getBean("aliasServicoDAO")).buscarAlias(miBoleto.getParadaByOrigenId().getParadaId(), miBoleto.getParadaByDestinoId().getParadaId(), miBoleto.getCorrida().getRuta().getRutaId(),
					miBoleto.getCorrida().getId().getCorridaId());
		} else {
			alias = ((AliasServicoDAO) AppContext.getApplicationContext().getBean("aliasServicoDAO")).buscarAlias(miBoleto.getParadaByOrigenId().getParadaId(), miBoleto.getParadaByDestinoId().getParadaId(), miBoleto.getRutaId(), null);
		}
		return alias;
	}

	/**
	 * Cancellation-style event: BPeImpl builds the event bean, and the shared private method
	 * decides whether it is sent now or held in contingency. isBPeMigracao skips the non-boarding
	 * and cancellation checks.
	 */
	public BpeResultMsgRecepcaoEvento callRecepcaoEvento(final String versao, final String ambiente, final String cnpj, final String cnpjEmpresa, final String nProt, final String chBPe,
			final String cOrgao, final String tpEvento, final String motivo, final Integer puntoventaId, final Integer paradaId, final boolean isBPeMigracao) throws BPeException {

		final RecepcaoEventoBean eventoBean = BPeImpl.getInstance().getRecepcaoEventoBean(versao, ambiente, cnpj, cnpjEmpresa, nProt, chBPe, cOrgao, tpEvento, motivo, puntoventaId, paradaId);

		return callRecepcaoEvento(ambiente, nProt, chBPe, cOrgao, tpEvento, eventoBean, isBPeMigracao);
	}

	/**
	 * Seat-change event, sent through the same shared path. The migration checks always apply.
	 */
	public BpeResultMsgRecepcaoEvento callRecepcaoEventoAlteraPoltrona(final String versao, final String ambiente, final String cnpj, final String cnpjEmpresa, final String nProt,
			final String chBPe, final String cOrgao, final String tpEvento, final String poltrona, final Integer puntoventaId, final Integer paradaId, final Integer numSeqEvento)
			throws BPeException {

		final RecepcaoEventoAlteraPoltronaBean eventoBean = BPeImpl.getInstance().getRecepcaoEventoAlteraPoltronaBean(versao, ambiente, cnpj, cnpjEmpresa, nProt, chBPe, cOrgao, poltrona, puntoventaId,
				paradaId, numSeqEvento);

		return callRecepcaoEvento(ambiente, nProt, chBPe, cOrgao, tpEvento, eventoBean, false);
	}

	/**
	 * Excess-baggage event carrying a quantity and an amount, sent through the same shared path.
	 * The migration checks always apply.
	 */
	public BpeResultMsgRecepcaoEvento callRecepcaoEventoExcessoBagagem(final String versao, final String ambiente, final String cnpj, final String cnpjEmpresa, final String nProt, final String chBPe,
			final String cOrgao, final String tpEvento, final Integer puntoventaId, final Integer paradaId, final Integer numSeqEvento, final Integer qtdeExcessoBagagem,
			final BigDecimal valorExcessoBagagem) throws BPeException {

		final RecepcaoEventoExcessoBagagemBean eventoBean = BPeImpl.getInstance().getRecepcaoEventoExcessoBagagemBean(versao, ambiente, cnpj, cnpjEmpresa, nProt, chBPe, cOrgao, puntoventaId, paradaId,
				numSeqEvento, qtdeExcessoBagagem, valorExcessoBagagem);

		return callRecepcaoEvento(ambiente, nProt, chBPe, cOrgao, tpEvento, eventoBean, false);
	}

	/**
	 * Checks, holds or sends an event. Outside migration, a cancellation (110111) is refused when
	 * the chain has a non-boarding event, and refused with status "220" once boarding time has
	 * passed. A held event returns a locally built reply with status "-2" and is not sent. A sent
	 * event returns the server reply with the bean's JSON attached.
	 */
	private BpeResultMsgRecepcaoEvento callRecepcaoEvento(final String ambiente, final String nProt, final String chBPe, final String cOrgao, final String tpEvento, final RecepcaoEventoBean eventoBean,
			final boolean isBPeMigracao) throws BPeException {

		if (!isBPeMigracao) {
			if (tpEvento.equals("110111") && getPossuiNaoEmbarque(chBPe)) {
				throw new BPeException("-13", "N\u00e3o \u00e9 poss\u00edvel Cancelar um BPe j\u00e1 realizado N\u00e3o Embarque.");
			}

			if (tpEvento.equals("110111") && !getCancelamentoPermitido(chBPe)) {
				throw new BPeException("220", "*220 - Rejei\u00e7\u00e3o: Vedado cancelamento de BP-e com data/hora de embarque menor que data/hora atual");
			}
		}

		BpeResultMsgRecepcaoEvento result = null;

		Gson gson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy()).create();

		// Events are held only when event contingency is enabled. They are held when the target
		// document is still offline ("-1"), or, outside migration, when an earlier event is
		// pending ("-2"). A non-boarding event (110115) is also held until the document's
		// reference time.
		if (BPeImpl.getInstance().eventoContingencia()) {
			boolean contingencia = false;
			String motivo = null;

			if (getOrigemContingencia(chBPe) || (!isBPeMigracao && getNoShowContingencia(chBPe))) {
				contingencia = true;
				motivo = "Aguardando envio do BPe Origem";

			} else if (!isBPeMigracao && tpEvento.equals("110115") && getNoShowAguardarDataHoraReferencia(chBPe)) {
				contingencia = true;
				motivo = "Aguardando data/hora refer\u00eancia para enviar o Evento";
			}

			if (contingencia) {
				// The synthetic reply has no server-issued fields apart from those copied from the
				// input. Callers such as gravarBpeEvento see cStat "-2" and keep the original key
				// and protocol.
				result = new BpeResultMsgRecepcaoEvento();
				result.setJsonBean(gson.toJson(eventoBean));

				InfEvento infEvento = new InfEvento();
				infEvento.setTpAmb(ambiente);
				infEvento.setXMotivo(motivo);
				infEvento.setCStat("-2");
				infEvento.setCOrgao(cOrgao);
				infEvento.setNProt(nProt);

				TRetEvento tRetEvento = new TRetEvento();
				tRetEvento.setVersao("1.00");
				tRetEvento.setInfEvento(infEvento);

				result.setRetEventoBPe(tRetEvento);

				return result;
			}
		}

		result = BPeImpl.getInstance().enviaRecepcaoEvento(eventoBean);

		// A null reply from BPeImpl is turned into a "-13" error. The JSON is attached only to
		// real replies here, or to the held reply above.
		if (result == null) {
			throw new BPeException("-13", "Erro inesperado ao enviar o Evento para o servidor do BPe.");
		}

		result.setJsonBean(gson.toJson(eventoBean));

		return result;
	}

	/**
	 * True when the document with this key is still stored with the offline sale status "-1". A
	 * missing row throws "-13", so callers cannot use this to test whether a key exists.
	 */
	private boolean getOrigemContingencia(final String chBPe) throws BPeException {
		final BPe bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(chBPe);
		if (bpe == null) {
			throw new BPeException("-13", "BPe n\u00e3o encontrado.");
		}

		return bpe.getCodStat().equals("-1");
	}

	/**
	 * True when the event row found for this key has status "-2", meaning an event for it is still
	 * held. No row returns false instead of throwing.
	 */
	private boolean getNoShowContingencia(final String chBPe) throws BPeException {
		final BPe bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarEventoBPe(chBPe);
		if ((bpe != null) && bpe.getCodStat().equals("-2")) {
			return true;
		}
		return false;
	}

	/**
	 * True while the current time is still before the document's reference time. Unlike
	 * getCancelamentoPermitido, the current time is taken directly, without
	 * DB.getDataHoraFusoVerao. A missing row throws "-13".
	 */
	private boolean getNoShowAguardarDataHoraReferencia(final String chBPe) throws BPeException {
		final BPe bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(chBPe);
		if (bpe == null) {
			throw new BPeException("-13", "BPe n\u00e3o encontrado.");
		}

		boolean aguardarDataHoraReferencia = false;

		Calendar calAtual = Calendar.getInstance();
		Calendar calReferencia = Calendar.getInstance();
		calReferencia.setTime(ManejaFecha.dateFormatBPe(bpe.getDhReferencia()));

		log.info("Validando NoShowAguardarDataHoraReferencia :: Atual [" + ManejaFecha.dataFormatoBPe(calAtual.getTime()) + "] Referencia [" + ManejaFecha
				.dataFormatoBPe(calReferencia.getTime()) + "]");
		if (calAtual.before(calReferencia)) {
			aguardarDataHoraReferencia = true;
		}

		return aguardarDataHoraReferencia;
	}

	/**
	 * Decides whether a cancellation is still allowed. Without a reference time it is always
	 * allowed, and so it is when BPeImpl permits cancellation after boarding. Otherwise the
	 * origin-adjusted current time is compared with the boarding date from carregarDataEmbarque.
	 * For example, boarding at 10:00 and now at 10:01 refuses the cancellation, while equal times
	 * still allow it, because before() is strict.
	 */
	private boolean getCancelamentoPermitido(final String chBPe) throws BPeException {
		BPe bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarBPe(chBPe);

		if (bpe == null) {
			// A key may belong to an event row rather than a sale row, so the event table is
			// searched before giving up with "-13".
			bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarEventoBPe(chBPe);
			if (bpe == null) {
				throw new BPeException("-13", "BPe n\u00e3o encontrado.");
			}
		}

		if (bpe.getDhReferencia() != null) {

			if (BPeImpl.getInstance().isPermiteCancelamentoAposDataEmbarque(bpe)) {
				return true;
			}

			final Parada origen = getOrigen(bpe.getBoleto());
			final Calendar calAtual = Calendar.getInstance();
			calAtual.setTime(DB.getDataHoraFusoVerao(origen, new Date()));

			final Date dataEmbarque = carregarDataEmbarque(bpe);

			final Calendar calReferencia = Calendar.getInstance();
			calReferencia.setTime(dataEmbarque);

			log.info("Validando Cancelamento :: Atual [" + ManejaFecha.dataFormatoBPe(calAtual.getTime()) + "] Referencia [" + ManejaFecha.dataFormatoBPe(calReferencia.getTime()) + "]");

			if (calReferencia.before(calAtual)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the document an event or substitution row points to. The substitution id is checked
	 * before the event id, and the result is null when neither is set.
	 */
	private BPe getBPeAnterior(final BPe bpe) {
		if (bpe.getBpeSubstituicaoId() != null) {
			return ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeSubstituicaoId());
		} else if (bpe.getBpeEventoId() != null) {
			return ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeEventoId());
		}

		return null;
	}

	/**
	 * Walks the chain of substituted documents recursively. It returns true as soon as any row for
	 * a key in the chain has event type 110115 (recorded elsewhere as "Cliente nao Embarcado").
	 * The recursion ends only when a row has no substituted key.
	 */
	private boolean getPossuiNaoEmbarque(final String chBPe) throws BPeException {
		final List<BPe> list = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarListaBPe(chBPe);
		for (BPe bpe : list) {
			if ((bpe.getTipoEvento() != null) && (bpe.getTipoEvento().equals("110115"))) {
				return true;
			}

			if ((bpe.getChBPeSubstituicao() != null) && getPossuiNaoEmbarque(bpe.getChBPeSubstituicao())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Used before resending a substitution. If any row returned for the substituted document has a
	 * status outside 100, 101, 102, 150, 134 and 135, this document is marked with an error naming
	 * that row and skipped for now. The check is a substring test on the pipe-joined list. The
	 * error is saved as a side effect, and the method stops at the first pending row.
	 */
	private boolean getPossuiPendencia(final BPe bpe) {
		boolean possuiPendencia = false;

		if (bpe.getBpeSubstituicaoId() != null) {
			final List<BPe> list = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).buscarOrigemEventoBPe(bpe.getBpeSubstituicaoId());
			for (BPe b : list) {
				if (!"100|101|102|150|134|135".contains(b.getCodStat())) {
					final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
					contingencia.setErroContingencia("Aguardando resolu\u00e7\u00e3o do BPe " + b.getChBPe() + " (" + b.getBpeId() + ")");
					contingencia.setFecmodif(new Date());
					DB.session().save(contingencia);

					possuiPendencia = true;
					break;
				}
			}
		}

		return possuiPendencia;
	}

	private String getIndicadorPresenca(Boleto boleto, String indicadorPresenca) {
		String indPres = "1"; // Padr\u00e3o OPERACAO PRESENCIAL
		if (indicadorPresenca != null) {
			return indicadorPresenca;
		}
		if (boleto.getTipoVenta().getTipoventaId() == EnumTipoVenda.TPV_CENTRAL_TELEFONICA.getId().byteValue()) {
			indPres = "3"; // OPERACAO NAO PRESENCIAL, POR INTERNET
		}
		return indPres;
	}

	/**
	 * Persists one BPe row and returns its id. The id comes from the BPE_SEQ sequence before the
	 * transaction starts, and failure to obtain it raises "-13" so that no row is saved. Status
	 * "-1" or "-13" sets the contingency flag, and the issuer CNPJ is stored with every non-digit
	 * character removed.
	 */
	private Integer gravarBPe(final Boolean isEmpresaBPe, final Boolean isEstacaoBPe, final Boolean isUFBPe, final Integer usuarioId, final Boleto boleto, final String tpIntegra,
			final String indicadorPresenca, final BigDecimal troco, final BigDecimal valorPago, final InscricaoEstadual inscricaoEstadual, final String chBPeSubstituicao,
			final Integer bpeSubstituicaoId, final String tipoSubstituicao, final Integer ambiente, final String cUF, final String versaoAplicacao, final String cstat, final String motivo,
			final String retornoId, final String chBPe, final String dataRecibo, final String protocolo, final String cbp, final String versao, final String qrCode,
			final String outrosTributos, final String desconto, final String dataValidade, final String dataReferencia, final String certificado, final String json, final String xmlRegular,
			final String xmlResposta, final Integer empresaId, final Integer estacionId, final String cmunini, final String cmunfim, final String ufini, final String uffim, final String nbp,
			final String dhemb, final String cst00, final String cst20, final String cst45, final String cst90, final String cstoutrauf, final String cstsn, final String vbc00, final String picms00,
			final String vicms00, final String vbc20, final String picms20, final String vicms20, final String vbp, final String vdesconto, final String vpgto, final String tpcomp01,
			final String tpcomp02, final String tpcomp03, final String tpcomp04, final String tpcomp05, final String tpcomp06, final String tpcomp99, final String vcomp01, final String vcomp02,
			final String vcomp03, final String vcomp04, final String vcomp05, final String vcomp06, final String vcomp99, final String pRedBC, final String urlConsulta) throws BPeException {

		// -1 marks "no id yet". Both parse errors and sequence lookup errors leave it at -1, and
		// the check below turns that into a BPeException.
		Integer bpeId = Integer.valueOf(-1);

		try {
			bpeId = Integer.parseInt(UtileriaDao.getInstancia().getSecuencia("BPE_SEQ"));
		} catch (NumberFormatException e) {
			log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		if (bpeId.intValue() == -1) {
			throw new BPeException("-13", "N\u00e3o foi poss\u00edvel obter o c\u00f3digo interno para o BPe.");
		}

		// Starts a local transaction and remembers the result. That same value is later given to
		// commitLocalTransaction and decides whether the session is flushed.
		final boolean isInTransaction = DB.beginLocalTransaction();

		BPe bpe = new BPe();
		bpe.setBpeId(bpeId);
		bpe.setCertificado(certificado);
		bpe.setBoleto(boleto);
		bpe.setTipoAmb(ambiente);
		bpe.setUF(cUF);
		bpe.setVersaoAplicacao(versaoAplicacao);
		bpe.setCodStat(cstat);
		bpe.setMotivo(motivo);
		bpe.setRetornoId(retornoId);
		bpe.setChBPe(chBPe);
		bpe.setDhRecbto(dataRecibo);
		bpe.setnProt(protocolo);
		bpe.setFecmodif(new Date());
		bpe.setDataVenda(new Date());
		bpe.setIndcontingencia(cstat == null ? false : cstat.equals("-1") || cstat.equals("-13"));
		bpe.setCbp(cbp);
		bpe.setVersao(versao);
		bpe.setCnpj(inscricaoEstadual.getCnpj().replaceAll("\\D", ""));
		bpe.setQrCode(qrCode);
		bpe.setTipoSubstituicao(tipoSubstituicao);
		bpe.setBpeSubstituicaoId(bpeSubstituicaoId);
		bpe.setOutrosTributos(outrosTributos);
		bpe.setDesconto(desconto);
		bpe.setDhValidade(dataValidade);
		bpe.setJsonBean(json);
		bpe.setXmlRegular(xmlRegular);
		bpe.setXmlResposta(xmlResposta);
		bpe.setIndBPeEmpresa(isEmpresaBPe);
		bpe.setIndBPeEstacao(isEstacaoBPe);
		bpe.setIndBPeUF(isUFBPe);
		bpe.setTipoIntegracao(tpIntegra);
		bpe.setUsuarioId(usuarioId);
		bpe.setTroco(troco);
		bpe.setValorPago(valorPago);
		bpe.setActivo(true);
		bpe.setChBPeSubstituicao(chBPeSubstituicao);
		bpe.setIndPres(indicadorPresenca);

		bpe.setDhReferencia(dataReferencia);

		bpe.setEmpresaId(empresaId);
		bpe.setEstacionId(estacionId);
		bpe.setCmunini(cmunini);
		bpe.setCmunfim(cmunfim);
		bpe.setUfini(ufini);
		bpe.setUffim(uffim);
		bpe.setNbp(nbp);
		bpe.setDhemb(dhemb);
		bpe.setCst00(cst00);
		bpe.setCst20(cst20);
		bpe.setCst45(cst45);
		bpe.setCst90(cst90);
		bpe.setCstoutrauf(cstoutrauf);
		bpe.setCstsn(cstsn);
		bpe.setVbc00(vbc00);
		bpe.setPicms00(picms00);
		bpe.setVicms00(vicms00);
		bpe.setVbc20(vbc20);
		bpe.setPicms20(picms20);
		bpe.setVicms20(vicms20);
		bpe.setVbp(vbp);
		bpe.setVdesconto(vdesconto);
		bpe.setVpgto(vpgto);
		bpe.setTpcomp01(tpcomp01);
		bpe.setTpcomp02(tpcomp02);
		bpe.setTpcomp03(tpcomp03);
		bpe.setTpcomp04(tpcomp04);
		bpe.setTpcomp05(tpcomp05);
		bpe.setTpcomp06(tpcomp06);
		bpe.setTpcomp99(tpcomp99);
		bpe.setVcomp01(vcomp01);
		bpe.setVcomp02(vcomp02);
		bpe.setVcomp03(vcomp03);
		bpe.setVcomp04(vcomp04);
		bpe.setVcomp05(vcomp05);
		bpe.setVcomp06(vcomp06);
		bpe.setVcomp99(vcomp99);
		bpe.setpRedBC(pRedBC);
		bpe.setUrlConsulta(urlConsulta);

		DB.session().save(bpe);

		DB.commitLocalTransaction(isInTransaction);
		if (isInTransaction) {
			DB.flush();
		}

		return bpeId;
	}

	/**
	 * Offers a rejected ticket's series and number for reuse by saving an active
	 * BPeControleDisponibilidade row. A duplicate rejection ("539") is never offered. The
	 * registration id is recorded only when decentralised registrations are enabled in the
	 * application properties and this registration has the flag. If the sequence value cannot be
	 * read, nothing is saved and no error reaches the caller.
	 */
	private void retornarNumeroBPeDisponibilidade(final String cveEstado, final Integer empresaId, final String serie, final String numero, final Long bpeRejeitadoId, final Integer usuarioId,
			final String codStat, final EnumTipoVendaBpeControleDisponibilidade tipoVenda, final InscricaoEstadual inscricaoEstadual) {

		// Verifica se BPe possui Erro Id 539 Rejei\u00e7\u00e3o de Duplicidade de BPe
		if ("539".equals(codStat)) {
			log.info("539 - Rejeicao por Duplicidade de BPe nao sera colocado a diposicao");
			return;
		}

		Integer inscricaoestadualId = null;
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_HABILITA_IE_DESCENTRALIZADA.getDescricao())) {
			if ((inscricaoEstadual != null) && inscricaoEstadual.getIndHabilitaIEDescentralizada()) {
				inscricaoestadualId = inscricaoEstadual.getInscricaoestadualId().intValue();
			}
		}

		long bpeCtrlDispId = -1;

		try {
			bpeCtrlDispId = Long.parseLong(UtileriaDao.getInstancia().getSecuencia("BPE_CTRL_DISPONIBILIDADE_SEQ"));
		} catch (NumberFormatException e) {
			log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		if (bpeCtrlDispId != -1) {
			DB.beginLocalTransaction();

			BPeControleDisponibilidade cd = new BPeControleDisponibilidade();
			cd.setBpeCtrlDispId(bpeCtrlDispId);
			cd.setCveEstado(cveEstado);
			cd.setEmpresaId(empresaId);
			cd.setSerie(serie);
			cd.setNumero(numero);
			cd.setBpeRejeitadoId(bpeRejeitadoId);
			cd.setInscricaoestadualId(inscricaoestadualId);
			cd.setFecmodif(new Date());
			cd.setUsuarioId(usuarioId);
			cd.setActivo(true);
			cd.setTipoVenda(tipoVenda);

			DB.session().save(cd);

			DB.commitTransactionWithoutCloseSession();
		}
	}

	/**
	 * Contingency resend job. Each pending id is processed in its own transaction: "-1" rows are
	 * resent as sales and "-2" rows as events. Unexpected errors are logged, and the transaction
	 * is still committed. A false return from a processor stops the whole batch, so that later
	 * rows wait for the next run.
	 */
	public void verificarContingenciaBPe() {
		final List<Integer> list = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getListaBPeContingencia();

		log.info("[BPe] Enviando " + list.size() + " BPe(s) em contingencia");
		for (Integer bpeId : list) {
			boolean continuar = true;
			DB.beginTransaction();
			try {
				final BPe bpe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpeId);

				if (bpe.getCodStat().equals("-1")) {
					log.info("[BPe] Processando registro " + bpe.getBpeId() + " de Venda");
					continuar = processarRecepcao(bpe);
				} else if (bpe.getCodStat().equals("-2")) {
					log.info("[BPe] Processando registro " + bpe.getBpeId() + " de Evento");
					continuar = processarRecepcaoEvento(bpe);
				}

			} catch (Exception e) {
				log.info("Erro n\u00e3o catalogado: " + e.getMessage(), e);
			}

			// Flushing and clearing after each row keeps the session from accumulating the
			// entities loaded for earlier rows.
			if (DB.inTransaction()) {
				DB.session().flush();
				DB.session().clear();
			}

			DB.commitTransactionWithoutCloseSession();

			if (!continuar) {
				break;
			}
		}

		log.info("[BPe] Concluido o envio do(s) BPe(s) em contingencia");
	}

	/**
	 * Resends one offline sale and updates its row. It returns true to let the batch continue and
	 * false to stop it. False is returned only when version/environment constants are missing or
	 * no usable reply came back. A document waiting on its substituted original is skipped with
	 * true.
	 */
	private boolean processarRecepcao(BPe bpe) {
		BpeResultMsgRecepcao bpeResultMsgRecepcao = null;

		if (getPossuiPendencia(bpe)) {
			return true;
		}

		// When the original XML was stored, it is parsed back into a TBPe and resent as is.
		// Otherwise the document is rebuilt from the ticket, using the same lookups as
		// callRecepcao.
		if (bpe.getXmlRegular() != null) {

			log.info("Enviando o BPe " + bpe.getBpeId() + " (" + bpe.getChBPe() + ")" + " em contingencia (Via XML)");

			try {

				// MD5 of the stored XML, in hexadecimal. It is handed to the bean as the
				// original's checksum only while the bean is unchanged. Each edit below sets it to
				// null.
				MessageDigest m = MessageDigest.getInstance("MD5");
				m.update(bpe.getXmlRegular().getBytes(), 0, bpe.getXmlRegular().length());
				String md5 = new BigInteger(1, m.digest()).toString(16);

				InputStream stream = new ByteArrayInputStream(bpe.getXmlRegular().getBytes("UTF-8"));

				JAXBContext jc = JAXBContext.newInstance(TBPe.class);
				TBPe xml = (TBPe) jc.createUnmarshaller().unmarshal(stream);

				String certificado = null;

				// The certificate is the one saved with the row. Otherwise the company CNPJ from
				// the ticket is used, after reloading the ticket when its brand is still an
				// uninitialised proxy.
				if ((certificado == null) && (bpe.getCertificado() != null)) {
					certificado = bpe.getCertificado();
				}

				if ((certificado == null) && (bpe.getBoleto() != null)) {
					try {

						if (!Hibernate.isInitialized(bpe.getBoleto().getMarca())) {
							bpe.setBoleto(((BoletoDAO) AppContext.getApplicationContext().getBean("boletoDAO")).obtenerID(bpe.getBoleto().getBoletoId()));
						}

						if ((bpe.getBoleto().getMarca() != null) && (bpe.getBoleto().getMarca().getEmpresa() != null)) {
							certificado = bpe.getBoleto().getMarca().getEmpresa().getCnpj();
						}

					} catch (Exception e) {
						log.error("Erro ao buscar o objeto Boleto: " + e.toString(), e);
					}
				}

				// Without a certificate the row cannot be sent. It gets an error text and stays
				// pending, and the batch continues.
				if (certificado == null) {
					final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
					contingencia.setErroContingencia("Nao foi possivel identificar o Certificado.");
					contingencia.setFecmodif(new Date());
					DB.session().save(contingencia);

					return true;
				}

				final RecepcaoBean bean = BPeImpl.getInstance().getRecepcaoBean(certificado, xml, bpe.getChBPe(), null, false);

				bean.setForcarContingencia(Boolean.FALSE);

				// Normalises the stored justification. Texts starting with "contingencia." become
				// a generic error message. Texts matching "Exce…registrada:" with a different
				// spelling are rewritten to "Excecao registrada" plus everything from the first
				// colon. Only a real change resets the checksum.
				String just = bean.getTbpe().getInfBPe().getIde().getXJust();
				if (just != null) {
					if (just.startsWith("contingencia.")) {
						just = "Erro desconhecido ao enviar o BPe.";
					}

					if (just.matches("^Exce.*registrada:.*") && !just.matches("^Excecao registrada:.*")) {
						just = "Excecao registrada" + just.substring(just.indexOf(":"), just.length());
					}

					if (!just.equals(bean.getTbpe().getInfBPe().getIde().getXJust())) {
						bean.getTbpe().getInfBPe().getIde().setXJust(just);
						md5 = null;
					}
				}

				// A previous error starting with "478" switches the row's integration type to "2".
				// It also sets tpIntegra "2" on every card payment whose payment type is contained
				// in "03|04", which changes the XML and drops the checksum.
				if ((bpe.getErroContingencia() != null) && bpe.getErroContingencia().startsWith("478")) {
					log.info("Tipo de Integracao modificado para '2'. chBPe: " + bpe.getChBPe() + " (" + bpe.getBpeId() + ")");

					final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
					contingencia.setTipoIntegracao("2");
					DB.session().save(contingencia);

					for (TBPe.InfBPe.Pag pag : bean.getTbpe().getInfBPe().getPag()) {
						if ("03|04".contains(pag.getTPag())) {
							if (pag.getCard() != null) {
								pag.getCard().setTpIntegra("2");
								md5 = null;
							}
						}
					}
				}

				bean.setMd5XMLOriginal(md5);

				bpeResultMsgRecepcao = BPeImpl.getInstance().enviaRecepcao(bean);

			} catch (Exception e) {
				log.error(e.getMessage(), e);

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setErroContingencia(e.getMessage());
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);

				return true;
			}

		} else {
			log.info("Enviando o BPe " + bpe.getBpeId() + " (" + bpe.getChBPe() + ")" + " em contingencia");

			// A row with neither XML nor ticket cannot be rebuilt, so it is marked "Boleto nao
			// definido" and skipped.
			if (bpe.getBoleto() == null) {
				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setErroContingencia("Boleto nao definido");
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);

				return true;
			}

			// Localizar substituição

			BpeSubstituicao bpeSubstituicao = null;
			String chBPeSubstituicao = null;

			// The substitution type is taken from the stored row. The replaced key is set only if
			// the referenced BPe row still exists.
			if (bpe.getBpeSubstituicaoId() != null) {
				final BPe bpeSub = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeSubstituicaoId());
				if (bpeSub != null) {
					chBPeSubstituicao = bpeSub.getChBPe();
				}
				bpeSubstituicao = BpeSubstituicao.getByValue(bpe.getTipoSubstituicao());
			}

			final Ruta ruta = ((RutaDAO) AppContext.getApplicationContext().getBean("rutaDAO")).obtenerID(bpe.getBoleto().getRutaId());

			Parada origem = bpe.getBoleto().getParadaByOrigenId();

			AliasServico alias = null;
			// Unlike callRecepcao, an alias is looked up only for tickets with a trip, and here
			// the ticket's route id is used.
			if (bpe.getBoleto().getCorrida() != null) {
				alias = ((AliasServicoDAO) AppContext.getApplicationContext().getBean("aliasServicoDAO")).buscarAlias(bpe.getBoleto().getParadaByOrigenId().getParadaId(), bpe.getBoleto().getParadaByDestinoId().getParadaId(), bpe.getBoleto().getRutaId(),
						bpe.getBoleto().getCorrida().getId().getCorridaId());
			}

			if (alias != null) {
				origem = alias.getAliasOrigen();
			}

			InscricaoEstadual inscricaoEstadual = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getInscricaoEstadual(bpe.getBoleto().getMarca().getEmpresa(), Integer.valueOf(origem.getCiudad().getEstado().getEstadoId()),
					Boolean.TRUE, Integer.valueOf(origem.getParadaId()));

			if ((inscricaoEstadual == null) || (inscricaoEstadual.getCnpj() == null) || (inscricaoEstadual.getNumInscricaoEstadual() == null)) {

				String erro = "CNPJ/Inscricao Estadual nao definida para a empresa " + bpe.getBoleto().getMarca().getEmpresa().getEmpresaId() + " / estado "
						+ origem.getCiudad().getEstado().getCveestado();

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setErroContingencia(erro);
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);
				log.info("+ " + erro);

				return true;
			}

			CorridaTramo ct = null;
			if (bpe.getBoleto().getCorrida() != null) {
				ct = ((CorridaTramoDAO) AppContext.getApplicationContext().getBean("corridaTramoDAO")).buscaCorridaTramoByFecCorridaECorridaIdEdOrigemId(bpe.getBoleto().getCorrida().getId().getFeccorrida(),
						Integer.valueOf(bpe.getBoleto().getCorrida().getId().getCorridaId()), false, Integer.valueOf(bpe.getBoleto().getParadaByOrigenId().getParadaId()));
			}

			String plataforma = null;
			if (ct != null) {
				plataforma = ct.getPlataforma();
			}

			EmpresaImposto imposto = ((EmpresaImpostoDAO) AppContext.getApplicationContext().getBean("empresaImpostoDAO")).buscarEmpresaImposto(bpe.getBoleto().getMarca().getEmpresa().getEmpresaId(),
					origem.getCiudad().getEstado().getEstadoId());

			String versao = carregarVersao();
			String ambiente = carregarAmbiente();

			// Missing constants affect every row, so this case returns false and stops the batch
			// after recording the error.
			if ((versao == null) || (ambiente == null)) {

				String erro = "Constantes (BPE_VERSAO/BPE_AMBIENTE) nao definidas para a empresa " + bpe.getBoleto().getMarca().getEmpresa().getEmpresaId() + " / estado "
						+ origem.getCiudad().getEstado().getCveestado();

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setErroContingencia(erro);
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);
				log.info("+ " + erro);

				return false;
			}

			// Same "478" rule as in the XML path; here an error starting with "*478" also counts.
			// The change is saved to the stored row and also applied to the in-memory row that is
			// used for the send below.
			if ((bpe.getErroContingencia() != null) && (bpe.getErroContingencia().startsWith("478") || bpe.getErroContingencia().startsWith("*478"))) {
				log.info("Tipo de Integracao modificado para '2'. chBPe: " + bpe.getChBPe() + " (" + bpe.getBpeId() + ")");

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setTipoIntegracao("2");
				DB.session().save(contingencia);

				bpe.setTipoIntegracao("2");
			}

			// Rebuilds the card payments from the ticket's card records. A missing instalment
			// count becomes "1".
			final ArrayList<TarjetaManual> tarjetas = new ArrayList<TarjetaManual>(0);

			if (bpe.getBoleto() != null) {
				final List<CajaTarjeta> list = CajaTarjetaDao.getInstance().buscarTarjetas(bpe.getBoleto().getBoletoId());
				for (CajaTarjeta item : list) {
					TarjetaManual tarjeta = new TarjetaManual();
					tarjeta.setTipoTarjeta(item.getTipotarjeta());
					tarjeta.setAutorizacion(item.getNumautorizacion());
					tarjeta.setNumTarjeta(item.getNumtarjeta());
					tarjeta.setNSU(item.getNsu());
					tarjeta.setNSUHost(item.getNsuhost());
					tarjeta.setCantParcelas(item.getCantparcelas() == null ? "1" : item.getCantparcelas().toString());
					tarjetas.add(tarjeta);
				}
			}

			try {
				// Sends with zero change and the ticket's total price as the amount paid. The BPe
				// row itself is passed in place of a ticket, and no monitoring code is given.
				bpeResultMsgRecepcao = BPeImpl.getInstance().enviaRecepcao(versao, ambiente, alias, ruta, inscricaoEstadual, chBPeSubstituicao, bpe.getTipoIntegracao(), bpe.getIndPres(), bpe, imposto,
						bpeSubstituicao, plataforma, bpe.getDhValidade(), BigDecimal.ZERO, bpe.getBoleto().getPrecioTotal(), tarjetas, null);

			} catch (BPeException e) {

				log.error(e.getMessage());

				// Only "-13" errors are recorded here, and they return true. A BPeException with
				// any other status leaves the reply null, which falls through to "Retorno
				// invalido" and stops the batch.
				if ("-13".equals(e.getStatus())) {
					BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
					contingencia.setErroContingencia(e.getMessage());
					contingencia.setFecmodif(new Date());

					boolean desativarEnvio = isDesativarEnvioErroContingencia(contingencia, e.getStatus());

					if (desativarEnvio) {
						contingencia.setCodStat("-10");
					}

					DB.session().save(contingencia);

					return true;
				}
			}
		}

		if ((bpeResultMsgRecepcao != null) && (bpeResultMsgRecepcao.gettRetBPe() != null)) {

			// Statuses 100, 150 and 102 are taken as accepted. The protocol data replaces the
			// row's values, the error is cleared and the contingency flag stays set. This branch
			// reads the protocol block without a null check.
			if (RetornoSucessoBPE.SUCESSO_100.getCodigo().equals(bpeResultMsgRecepcao.gettRetBPe().getCStat()) || RetornoSucessoBPE.SUCESSO_150.getCodigo().equals(bpeResultMsgRecepcao.gettRetBPe()
					.getCStat()) || RetornoSucessoBPE.SUCESSO_102.getCodigo().equals(bpeResultMsgRecepcao.gettRetBPe().getCStat())) {

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setCodStat(bpeResultMsgRecepcao.gettRetBPe().getCStat());
				contingencia.setMotivo(bpeResultMsgRecepcao.gettRetBPe().getXMotivo());
				contingencia.setRetornoId(bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getId());
				contingencia.setChBPe(bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getChBPe());
				contingencia.setDhRecbto(bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getDhRecbto());
				contingencia.setnProt(bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getNProt());
				contingencia.setErroContingencia(null);
				contingencia.setIndcontingencia(true);
				contingencia.setXmlContingencia(bpeResultMsgRecepcao.getXmlEnvio());
				contingencia.setXmlResposta(bpeResultMsgRecepcao.getXmlResposta());
				contingencia.setFecmodif(new Date());

				DB.session().save(contingencia);

			} else if ("-5".equals(bpeResultMsgRecepcao.gettRetBPe().getCStat())) {

				String erro = "-10 - " + bpeResultMsgRecepcao.gettRetBPe().getXMotivo();
				if (erro.length() > 255) {
					erro = erro.substring(0, 254);
				}

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setErroContingencia(erro);
				contingencia.setCodStat("-10");
				contingencia.setFecmodif(new Date());

				DB.session().save(contingencia);

			} else {

				// Any other status is stored as "status - reason", truncated the same way. For
				// example, a 300-character text keeps its first 254 characters.
				String erro = bpeResultMsgRecepcao.gettRetBPe().getCStat() + " - " + bpeResultMsgRecepcao.gettRetBPe().getXMotivo();
				if (erro.length() > 255) {
					erro = erro.substring(0, 254);
				}

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());

				boolean desativarEnvio = isDesativarEnvioErroContingencia(contingencia, bpeResultMsgRecepcao.gettRetBPe().getCStat());

				contingencia.setErroContingencia(erro);
				contingencia.setFecmodif(new Date());

				// Removes the row from resending (status "-10") when the new status is a
				// definitive one for a still-pending row, or when the status is "228".
				if (desativarEnvio || bpeResultMsgRecepcao.gettRetBPe().getCStat().equals("228")) {
					log.info("BPe " + bpe.getChBPe() + "(" + bpe.getBpeId() + ") removido do reenvio da contingencia devido o retorno: " + erro);

					contingencia.setCodStat("-10");
				}

				DB.session().save(contingencia);
			}

			StringBuilder info = new StringBuilder();
			info.append("+ " + bpeResultMsgRecepcao.gettRetBPe().getCStat());
			info.append(": " + bpeResultMsgRecepcao.gettRetBPe().getXMotivo());
			if ((bpeResultMsgRecepcao.gettRetBPe().getProtBPe() != null) && (bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt() != null)
					&& (bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getChBPe() != null)) {
				String chave = bpeResultMsgRecepcao.gettRetBPe().getProtBPe().getInfProt().getChBPe();

				String uf = chave.substring(0, 2);
				String data = chave.substring(2, 6);
				String doc = chave.substring(6, 20);
				String mod = chave.substring(20, 22);
				String serie = chave.substring(22, 25);
				String ndf = chave.substring(25, 34);
				String tipo = chave.substring(34, 35);
				String num = chave.substring(35, 43);
				String dv = chave.substring(43, 44);

				StringBuilder infoChave = new StringBuilder("");
				infoChave.append("UF=" + uf).append(", ");
				infoChave.append("AAMM=" + data).append(", ");
				infoChave.append("CNPJ=" + doc).append(", ");
				infoChave.append("MOD=" + mod).append(", ");
				infoChave.append("SERIE=" + serie).append(", ");
				infoChave.append("NDF=" + ndf).append(", ");
				infoChave.append("TIPO=" + tipo).append(", ");
				infoChave.append("CNF=" + num).append(", ");
				infoChave.append("DV=" + dv);

				info.append(" - " + chave);
				info.append(" (" + infoChave.toString() + ")");
			}

			log.info(info.toString());

			if (bpeResultMsgRecepcao.gettRetBPe().getCStat().equals("-1")) {
				return true;
			}

			// Any reply with tRetBPe lets the batch continue, whatever its status.
			return true;

		} else {
			// No reply, or one without tRetBPe, is recorded as "Retorno invalido" and returns
			// false, which stops the batch.
			final String erro = "Retorno invalido";
			final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
			contingencia.setErroContingencia("Retorno invalido");
			contingencia.setFecmodif(new Date());
			DB.session().save(contingencia);
			log.info("+ " + erro);
		}

		return false;
	}

	/**
	 * Returns BPE_AMBIENTE, or null when it is absent or empty, so callers test only for null.
	 */
	public String carregarAmbiente() {
		final String consultaAmbiente = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("BPE_AMBIENTE");
		if ((consultaAmbiente != null) && !consultaAmbiente.isEmpty()) {
			return consultaAmbiente;
		}

		return null;
	}

	/**
	 * Returns BPE_VERSAO, or null when it is absent or empty.
	 */
	public String carregarVersao() {
		final String consultaVersao = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("BPE_VERSAO");
		if ((consultaVersao != null) && !consultaVersao.isEmpty()) {
			return consultaVersao;
		}

		return null;
	}

	/**
	 * True when the stored row is still pending ("-1" or "-2" by substring test) and the new
	 * status is non-blank and not contained in "-1|-2|-13". For example, a stored "-1" with a
	 * received "225" gives true, and the caller then stops resending the row.
	 */
	private boolean isDesativarEnvioErroContingencia(final BPe contingencia, final String codstatRecepcao) {
		if ((contingencia != null) && ("-1|-2".contains(contingencia.getCodStat())) && StringUtils.isNotBlank(codstatRecepcao)) {
			if (!"-1|-2|-13".contains(codstatRecepcao)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Resends one held event. The target key and protocol come from the document the event points
	 * to. Non-boarding events (110115) wait until that document's reference time. It returns false
	 * only when no usable reply came back, which stops the batch.
	 */
	private boolean processarRecepcaoEvento(final BPe bpe) {
		String versao = bpe.getVersao();
		String ambiente = bpe.getTipoAmb().toString();
		String cnpjAutorEvento = bpe.getCnpjAutorEvento();
		String cnpjEmpresa = bpe.getCnpj();
		String nProt = null;
		String chBPe = null;
		String cOrgao = bpe.getUF();
		String tpEvento = bpe.getTipoEvento();
		String motivo = null;
		// No point of sale is known when resending, so the event goes out with a null point of
		// sale.
		Integer puntoventaId = null;

		final BPe bpeAnterior = getBPeAnterior(bpe);
		if (bpeAnterior != null) {
			chBPe = bpeAnterior.getChBPe();
			nProt = bpeAnterior.getnProt();
		}

		// Also covers an event with no referenced document. Returning here keeps the bpeAnterior
		// uses below from running on null.
		if (chBPe == null) {
			final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
			contingencia.setErroContingencia("Chave BPe nao foi localizada");
			contingencia.setFecmodif(new Date());
			DB.session().save(contingencia);

			return true;
		}

		log.info("Chave BPe: " + chBPe);

		final Boleto boleto = bpe.getBoleto();
		final Integer paradaId = boleto != null ? Integer.valueOf(boleto.getParadaByOrigenId().getParadaId()) : null;

		final Calendar calAtual = Calendar.getInstance();
		final Calendar calReferencia = Calendar.getInstance();
		calReferencia.setTime(ManejaFecha.dateFormatBPe(bpeAnterior.getDhReferencia()));

		if (tpEvento.equals("110115")) {
			log.info("Validando o Nao Embarque :: Atual [" + ManejaFecha.dataFormatoBPe(calAtual.getTime()) + "] Referencia [" + ManejaFecha.dataFormatoBPe(calReferencia.getTime()) + "]");
			if (calAtual.before(calReferencia)) {
				log.info("O BPe " + chBPe + " sera processado apos a data de referencia do BPe anterior. (" + sdf.format(calReferencia.getTime()) + ")");
				return true;
			}
		}

		// The reason text is chosen from the event type. Types other than these three are sent
		// with a null reason.
		if (tpEvento.equals("110111")) {
			motivo = "Cliente Cancelamento";
		} else if (tpEvento.equals("110115")) {
			motivo = "Cliente nao Embarcado";
		} else if (tpEvento.equals("240140")) {
			motivo = "Cliente Autorizado";
		}

		BpeResultMsgRecepcaoEvento bpeResultMsgRecepcaoEvento = null;

		try {
			bpeResultMsgRecepcaoEvento = BPeImpl.getInstance().enviaRecepcaoEvento(versao, ambiente, cnpjAutorEvento, cnpjEmpresa, nProt, chBPe, cOrgao, tpEvento, motivo, puntoventaId,
					Boolean.TRUE, paradaId);
		} catch (final BPeException e) {
			log.error(e.getMessage(), e);
		}

		if ((bpeResultMsgRecepcaoEvento != null) && (bpeResultMsgRecepcaoEvento.getRetEventoBPe() != null) && (bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento() != null)) {

			// "-2" means the event is still held. The reason is stored as the error and the batch
			// continues. The "-20" status is set only when isDesativarEnvioErroContingencia
			// reports a definitive code.
			if (bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat().equals("-2")) {

				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());

				boolean desativarEnvio = isDesativarEnvioErroContingencia(contingencia, bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat());

				if (desativarEnvio) {
					contingencia.setCodStat("-20");
				}

				contingencia.setErroContingencia(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getXMotivo());
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);

				return true;
			}

			// A status not contained in "135|101|102" is stored as "status - reason" and may move
			// the row to "-20" so it is not resent.
			if (!"135|101|102".contains(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat())) {
				String erro = bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat() + " - " + bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getXMotivo();
				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());

				boolean desativarEnvio = isDesativarEnvioErroContingencia(contingencia, bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat());

				if (desativarEnvio) {
					contingencia.setCodStat("-20");
				}

				contingencia.setErroContingencia(erro);
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);

				return true;
			}

			// On success, the server's status, application version, protocol and XML replace the
			// held values and the error is cleared.
			if ("135|101|102".contains(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat())) {
				final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
				contingencia.setCodStat(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat());
				contingencia.setVersaoAplicacao(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getVerAplic());
				contingencia.setMotivo(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getXMotivo());
				contingencia.setRetornoId(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getId());
				contingencia.setChBPe(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getChBPe());
				contingencia.setDhRecbto(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getDhRegEvento());
				contingencia.setnProt(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getNProt());
				contingencia.setXmlRegular(bpeResultMsgRecepcaoEvento.getXmlEnvio());
				contingencia.setXmlResposta(bpeResultMsgRecepcaoEvento.getXmlResposta());
				contingencia.setIndcontingencia(true);
				contingencia.setErroContingencia(null);
				contingencia.setFecmodif(new Date());
				DB.session().save(contingencia);
			}

			return true;
		}

		// Without a usable reply, only the modification time is updated, and false stops the
		// remaining rows in the batch.
		final BPe contingencia = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getBPe(bpe.getBpeId());
		contingencia.setFecmodif(new Date());
		DB.session().save(contingencia);

		return false;
	}

	/**
	 * Saves the reply to an event as a new BPe row linked to the target document. Status 135 is
	 * accepted, and so is "-2" when event contingency is enabled. Any other status is saved as
	 * "-13", committed at once and thrown. An accepted row is only saved in the session, so the
	 * caller commits it. A missing reply throws a plain Exception with the ticket id and key.
	 */
	public BPe gravarBpeEvento(final BpeResultMsgRecepcaoEvento bpeResultMsgRecepcaoEvento, final String cnpjEmpresa, final String cnpjAutorEvento, final BPe bpeEvento, final Integer usuarioId,
			final Integer empresaId, final Integer estacionId, final String tipoEvento, final Boleto boletoBpe) throws Exception {

		if ((bpeResultMsgRecepcaoEvento != null) && (bpeResultMsgRecepcaoEvento.getRetEventoBPe() != null) && (bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento() != null)) {

			final BPe bpe = new BPe();
			// The id comes from BPE_SEQ without the -1 fallback used in gravarBPe, so a sequence
			// or parse failure propagates to the caller.
			bpe.setBpeId(Integer.parseInt(UtileriaDao.getInstancia().getSecuencia("BPE_SEQ")));
			bpe.setCertificado(cnpjEmpresa);
			bpe.setTipoAmb(Integer.valueOf(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getTpAmb()));
			bpe.setUF((bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCOrgao() == null ? "" : bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCOrgao()));
			bpe.setVersaoAplicacao(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getVerAplic());
			bpe.setCodStat(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat());
			bpe.setMotivo(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getXMotivo());
			bpe.setRetornoId(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getId());
			bpe.setDhRecbto(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getDhRegEvento());
			bpe.setFecmodif(new Date());
			bpe.setDataVenda(new Date());
			bpe.setIndcontingencia(false);
			bpe.setVersao(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getVersao());
			bpe.setCnpjAutorEvento(cnpjAutorEvento);
			bpe.setCnpj(cnpjEmpresa);
			bpe.setQrCode(bpeEvento.getQrCode());
			bpe.setTipoEvento(tipoEvento);
			bpe.setXmlRegular(bpeResultMsgRecepcaoEvento.getXmlEnvio());
			bpe.setXmlResposta(bpeResultMsgRecepcaoEvento.getXmlResposta());
			bpe.setJsonBean(bpeResultMsgRecepcaoEvento.getJsonBean());
			bpe.setUsuarioId(usuarioId);
			bpe.setActivo(true);
			bpe.setBpeEventoId(bpeEvento.getBpeId());

			bpe.setEmpresaId(empresaId);
			bpe.setEstacionId(estacionId);

			// A held event ("-2") has no server-issued key or protocol, so it keeps those of the
			// target document.
			if (bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat().equals("-2")) {
				bpe.setChBPe(bpeEvento.getChBPe());
				bpe.setnProt(bpeEvento.getnProt());
			} else {
				bpe.setChBPe(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getChBPe());
				bpe.setnProt(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getNProt());
			}

			// Retornos 135 e -2 que sera aceito como Sucesso
			StringBuilder sbRetornosAceitos = new StringBuilder("135");

			if (BPeImpl.getInstance().eventoContingencia()) {
				sbRetornosAceitos.append("|").append("-2");
			}

			if (!sbRetornosAceitos.toString().contains(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat())) {
				bpe.setCodStat("-13");
				bpe.setErroContingencia(String.format("Retorno Evento n\u00e3o aceito - [BPE_EVENTO_CONTINGENCIA: %s] - [CODSTAT: %s]", BPeImpl.getInstance().eventoContingencia(),
						bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat()));

				// The rejected row is committed before the exception so it survives the caller's
				// error handling. It is saved without the ticket link set below.
				DB.session().save(bpe);
				DB.commitTransaction();

				bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getXMotivo();
				throw new BPeException(bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getCStat(), bpeResultMsgRecepcaoEvento.getRetEventoBPe().getInfEvento().getXMotivo());
			}

			bpe.setBoleto(boletoBpe);

			DB.session().save(bpe);

			return bpe;
		}

		String mensagemRetorno = "Erro ao conectar na SEFAZ.";

		StringBuilder sb = new StringBuilder("BPe: " + mensagemRetorno + " ");

		if (boletoBpe != null) {
			sb.append("[boleto_id = " + boletoBpe.getBoletoId() + "] ");
		}

		sb.append("[chave = " + bpeEvento.getChBPe() + "] ");

		log.error(sb.toString());

		throw new Exception(sb.toString());
	}

	/**
	 * Boarding date used for the cancellation deadline. A non-blank reference time is parsed and
	 * adjusted for daylight saving at the origin stop. Otherwise the ticket's travel date is
	 * returned unadjusted.
	 */
	public Date carregarDataEmbarque(final BPe bpe) throws BPeException {
		boolean isDhReferencia = StringUtils.isNotBlank(bpe.getDhReferencia());

		Date dataEmbarque = isDhReferencia ? ManejaFecha.dateFormatBPe(bpe.getDhReferencia()) : bpe.getBoleto().getFechorviaje();

		if (isDhReferencia) {
			// Ajustar data referencia se tiver fuso verao
			final Parada origen = getOrigen(bpe.getBoleto());
			dataEmbarque = DB.getDataHoraFusoVerao(origen, dataEmbarque);
		}

		return dataEmbarque;
	}

	/**
	 * Origin stop for time-zone adjustment. It uses the ticket's alias origin when one is set with
	 * a positive id, and the ticket's own origin otherwise. A null ticket throws "-13".
	 */
	private Parada getOrigen(final Boleto boleto) throws BPeException {
		if (boleto == null) {
			throw new BPeException("-13", "Boleto n\u00e3o identificado", true);
		}

		Parada origen = boleto.getParadaByOrigenAliasId() == null || boleto.getParadaByOrigenAliasId().getParadaId() <= 0 ? boleto.getParadaByOrigenId() : boleto.getParadaByOrigenAliasId();

		return origen;
	}

}
