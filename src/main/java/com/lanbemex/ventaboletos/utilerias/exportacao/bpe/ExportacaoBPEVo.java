/*
 * Turns one ExportacaoBPEBase record into export rows. gerarListas reads values already flattened
 * onto the record, while the deprecated gerarListasXML parses the record's stored XML into a TBPe
 * and reads the same values from its nodes. Both first call isBpeCancelado on the status code. A
 * cancelled record gets one sparse ExportacaoBPETipoBPE; any other record gets a fully populated
 * ExportacaoBPETipoBPE plus an ExportacaoBPETipoDPE with ICMS figures. Rows are appended to the
 * record's own lists and the same record is returned, with status, event, tax-regime and component
 * codes kept as constants in the nested classes.
 */
package com.lanbemex.ventaboletos.utilerias.exportacao.bpe;

import br.inf.portalfiscal.bpe.TBPe;

import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.xml.BPeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Holds no per-call state besides listaRegistroBaseBPE; the conversion methods are static and work
 * only on the record passed in.
 */
public class ExportacaoBPEVo {

	/**
	 * Filler for the text fields of the cancellation row, which carries no route or tax data.
	 */
	static String VAZIO = "";

	static final BigDecimal ZERO = BigDecimal.ZERO;
	/**
	 * Cancellation reason id that validaBPeCorridaAgrupada treats as a grouped trip on its own,
	 * whatever the status.
	 */
	static int MOTIVO_CANCELACION_AGRUPACION_CORRIDA = 17;

	/**
	 * Status codes compared against the record's codstatus; only EVENTOS and
	 * CANCELAMENTO_BPE_HOMOLOGADO count as cancelled in isBpeCancelado, and VENDA is checked by
	 * validaBPeCorridaAgrupada.
	 */
	public class StatusBpe {
		static final String CONTIGENCIA_ENVIADA = "-1";
		static final String VENDA = "100";
		static final String CANCELAMENTO_BPE_HOMOLOGADO = "101";
		static final String SUBSTITUICAO_BPE_HOMOLOGADA = "102";
		static final String VENDA_CONTIGENCIA = "150";
		static final String EVENTOS = "135";
	}

	public class EventosBpe {
		static final String CANCELAMENTO = "110111";
		static final String NAO_EMBARQUE = "110115";
		static final String TROCA_POLTRONA = "110116";
	}

	/**
	 * Tax regime codes compared with registro.getCrt() to choose csosnb; REGIME_NORMAL and any
	 * other value leave csosnb empty.
	 */
	public static class CrtBpe {
		static final Integer SIMPLES_NACIONAL = 1;
		static final Integer SIMPLES_NACIONAL_EXCESSO_RECEITA_BRUTA = 2;
		static final Integer REGIME_NORMAL = 3;
	}
	
	/**
	 * Component type codes; gerarListasXML matches the same literals "02", "03" and "04" when it
	 * reads the components from the XML.
	 */
	public class TipoComp {
		public static final String TARIFA = "01";
		public static final String PEDAGIO = "02";
		public static final String TAXA_EMBARQUE = "03";
		public static final String SEGURO = "04";
		public static final String TAXA_MANUTENCAO_RODOVIA = "05";
		public static final String SERVICO_VENDA_INTEGRADA = "06";
		public static final String OUTROS = "99";
	}

	/**
	 * Starts as an empty list, so a new instance never returns null from the getter unless the
	 * setter is given null.
	 */
	private List<ExportacaoBPEBase> listaRegistroBaseBPE = new ArrayList<ExportacaoBPEBase>(0);

	public List<ExportacaoBPEBase> getListaRegistroBaseBPE() {
		return listaRegistroBaseBPE;
	}

	public void setListaRegistroBaseBPE(List<ExportacaoBPEBase> listaRegistroBaseBPE) {
		this.listaRegistroBaseBPE = listaRegistroBaseBPE;
	}
	
	/**
	 * Null-safe: a null status is not cancelled; for example "135" and "101" return true, "100"
	 * returns false.
	 */
	public static boolean isBpeCancelado(String codstatus) {
		return codstatus == null ? false : codstatus.equals(StatusBpe.EVENTOS) || codstatus.equals(StatusBpe.CANCELAMENTO_BPE_HOMOLOGADO);
	}
	
	/**
	 * Expects a non-null record; it is read directly, with no null check.
	 */
	public static boolean validaBPeCorridaAgrupada(ExportacaoBPEBase registro) {
		// A record with this cancellation reason is grouped regardless of its status or
		// timestamps.
		if (registro.getMotivoCancelacionId() == MOTIVO_CANCELACION_AGRUPACION_CORRIDA) {
			return true;
		} else if( !StringUtils.equals(registro.getDhEmisao(), registro.getDhrecbtoBPe()) && registro.isActivoBPe() && StringUtils.equals(registro.getCodstatus(), StatusBpe.VENDA)) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * Reads the flattened fields of registro and appends rows to its BPE and DPE lists, returning
	 * the same instance.
	 */
	public static ExportacaoBPEBase gerarListas(ExportacaoBPEBase registro) {

		// Pads to eight digits, e.g. "123" becomes "00000123"; a blank value falls back to the
		// fixed default.
		String indContribuicaoPrevidenciaria = StringUtils.isBlank(registro.getIndContribuicaoPrevidenciaria())
				? "00000060"
				: StringUtils.leftPad(registro.getIndContribuicaoPrevidenciaria(), 8, "0");

		boolean isCancelamento = isBpeCancelado(registro.getCodstatus());

		// Cancelled records get document type "1"; every other record gets "0", whether or not a
		// substitution key is present.
		String tpDoc = isCancelamento ? "1" : StringUtils.isBlank(registro.getChbpeSub()) ? "0" : "0";

		// Prefers the NBP field and falls back to numBpe only when NBP is blank.
		String numBpe = StringUtils.isBlank(registro.getNbp()) ? registro.getNumBpe() : registro.getNbp();

		String dhEmisao = registro.getDhEmisao();

		if (isCancelamento) {

			// Only identity fields, the emission time, tpDoc and the return value are filled;
			// amounts are null and route fields empty.
			ExportacaoBPETipoBPE tipoBPE = new ExportacaoBPETipoBPE(registro.getCodEstabelecimento(),
					registro.getChbpe(), registro.getNumSerieBpe(), numBpe, dhEmisao, tpDoc, VAZIO, null, null, VAZIO,
					VAZIO, VAZIO, VAZIO, VAZIO, null, VAZIO, VAZIO, VAZIO, VAZIO, registro.getRetorno(), VAZIO);
			
			
			registro.getListaRegistroBPE().add(tipoBPE);
		} else {
			// Drops the first two characters of the municipality code, e.g. "1234567" becomes
			// "34567"; a null code stays null.
			String municipioOrigem = StringUtils.substring(registro.getCmunini(), 2);
			String municipioDestino = StringUtils.substring(registro.getCmunfim(), 2);
			String estadoOrigem = registro.getUfini();
			String estadoDestino = registro.getUffim();

			// True when both states match, and it selects the municipal accounting code and the
			// in-state branches below; a null ufini throws NullPointerException here.
			boolean isInterMunicipal = estadoOrigem.equals(estadoDestino);

			String codigoContabil = isInterMunicipal ? registro.getCodigocontabilMunicipal()
					: registro.getCodigoContabilEstadual();

			// A blank boarding time falls back to the receipt time as is; otherwise it is
			// converted from DateUtil.formatGMT to DateUtil.formatExp.
			String dataPrestacao = StringUtils.isBlank(registro.getDhemb()) ? registro.getDhrecbto()
					: DateUtil.changeFormatStringDate(registro.getDhemb(), DateUtil.formatGMT, DateUtil.formatExp);

			String vBC = null;
			String pICMS = null;
			String vICMS = null;
			String cst = null;
			String pRedBC = null;

			String vBP = null;
			String vDesconto = null;
			String vPgto = null;
			String vTxEmbarque = null;
			String vPedagio = null;
			String vSeguro = null;

			// Rate and base come from the first non-blank group, 00 before 20; only group 20
			// supplies pRedBC, and that later switches the COFINS base, isentas and outras.
			if (StringUtils.isNotBlank(registro.getPicms00())) {

				vBC = registro.getVbc00();
				pICMS = registro.getPicms00();
				vICMS = registro.getVicms00();

			} else if (StringUtils.isNotBlank(registro.getPicms20())) {

				vBC = registro.getVbc20();
				pICMS = registro.getPicms20();
				vICMS = registro.getVicms20();
				pRedBC = registro.getpRedBC();

			}

			vBP = registro.getVbp();
			vDesconto = registro.getVdesconto();
			vPgto = registro.getVpgto();

			// The fallback test below is textual: it only fires when the first pass produced
			// exactly "0.0". For example, in-state with the state toll flag false and vcomp02
			// "2.50" gives "2.50"; out-of-state skips to the second pass, which uses the municipal
			// flag.
			vPedagio = isInterMunicipal && !registro.getIndPedadioEstdual()
					? (registro.getVcomp02() == null
							? "0.0"
							: registro.getVcomp02())
					: "0.0";
			if (vPedagio.equals("0.0")) {
				vPedagio = !isInterMunicipal && !registro.getIndPedagioMunicipal() ? (registro.getVcomp02() == null
						? "0.0"
						: registro.getVcomp02()) : "0.0";
			}

			// Boarding fee follows the same two-pass rule as the toll, using vcomp03 and the
			// boarding-fee flags.
			vTxEmbarque = isInterMunicipal && !registro.getIndTxEmbarqueEstadual()
					? (registro.getVcomp03() == null
							? "0.0"
							: registro.getVcomp03())
					: "0.0";
			if (vTxEmbarque.equals("0.0")) {
				vTxEmbarque = !isInterMunicipal && !registro.getIndTxEmbarqueMunicipal()
						? (registro.getVcomp03() == null
								? "0.0"
								: registro.getVcomp03())
						: "0.0";
			}

			// Insurance follows the same two-pass rule with vcomp04 and the insurance flags.
			vSeguro = isInterMunicipal && !registro.getIndSeguroEstadual() ? (registro.getVcomp04() == null
					? "0.0"
					: registro.getVcomp04()) : "0.0";
			if (vSeguro.equals("0.0")) {
				vSeguro = !isInterMunicipal && !registro.getIndSeguroMunicipal() ? (registro.getVcomp04() == null
						? "0.0"
						: registro.getVcomp04()) : "0.0";
			}

			// The first non-blank CST wins, in the order 00, 20, 45, 90, other state, simples; if
			// all are blank, cst stays null.
			if (StringUtils.isNotBlank(registro.getCst00())) {
				cst = registro.getCst00();
			} else if (StringUtils.isNotBlank(registro.getCst20())) {
				cst = registro.getCst20();
			} else if (StringUtils.isNotBlank(registro.getCst45())) {
				cst = registro.getCst45();
			} else if (StringUtils.isNotBlank(registro.getCst90())) {
				cst = registro.getCst90();
			} else if (StringUtils.isNotBlank(registro.getCstoutrauf())) {
				cst = registro.getCstoutrauf();
			} else if (StringUtils.isNotBlank(registro.getCstsn())) {
				cst = registro.getCstsn();
			}

			String cstCofins = "01";
			String cstPis = "01";
			// Null values become zero, but a non-numeric string makes the BigDecimal constructor
			// throw NumberFormatException.
			BigDecimal vPgtoD = new BigDecimal(vPgto == null ? "0.0" : vPgto);
			BigDecimal vTxEmbarqueD = new BigDecimal(vTxEmbarque == null ? "0.0" : vTxEmbarque);
			BigDecimal vPedagioD = new BigDecimal(vPedagio == null ? "0.0" : vPedagio);
			BigDecimal vSeguroD = new BigDecimal(vSeguro == null ? "0.0" : vSeguro);

			// Sum of boarding fee, toll and insurance, e.g. 5 + 2 + 0 = 7.
			BigDecimal vTxExtras = vTxEmbarqueD.add(vPedagioD).add(vSeguroD);

			// The COFINS base defaults to vBC; when pRedBC is present it becomes payment minus
			// extras, e.g. 100 - 7 = 93.
			BigDecimal receitaTriCofins = new BigDecimal(vBC == null ? "0.0" : vBC);
			if (pRedBC != null) {
				receitaTriCofins = vPgtoD.subtract(vTxExtras);
			}

			// Gross value and discount use the record's own text fields when present and fall back
			// to its BigDecimal totals when those are blank.
			BigDecimal valorBruto = StringUtils.isBlank(vBP) ? registro.getValortotal()
					: new BigDecimal(vBP == null ? "0.0" : vBP);
			BigDecimal desconto = StringUtils.isBlank(vDesconto) ? registro.getvDesconto()
					: new BigDecimal(vDesconto == null ? "0.0" : vDesconto);

			String chbpeSub = registro.getChbpeSub();

			// Type "1" without a substitution key and "2" with one.
			String tpBpe = StringUtils.isBlank(registro.getChbpeSub()) ? "1" : "2";

			ExportacaoBPETipoBPE tipoBPE = new ExportacaoBPETipoBPE(registro.getCodEstabelecimento(),
					registro.getChbpe(), registro.getNumSerieBpe(), numBpe, dhEmisao, tpDoc, dataPrestacao, valorBruto,
					desconto, estadoOrigem, municipioOrigem, estadoDestino, municipioDestino, cstCofins,
					receitaTriCofins, tpBpe, chbpeSub, codigoContabil, indContribuicaoPrevidenciaria,
					registro.getRetorno(), cstPis);
			registro.getListaRegistroBPE().add(tipoBPE);

			// Chosen only by isInterMunicipal; the codes are not derived from any record field.
			String cfop = isInterMunicipal ? "5357"
					: "6357";
			String csosnb = "";
			// getCrt() is dereferenced here, so a null regime throws; for regimes 1 and 2 the code
			// text goes through UtiliteriasFiscal.formataNumerico with width 3.
			if (registro.getCrt().equals(CrtBpe.SIMPLES_NACIONAL)) {
				csosnb = CrtBpe.SIMPLES_NACIONAL.toString();
				csosnb = UtiliteriasFiscal.formataNumerico(csosnb, 3);
			} else if (registro.getCrt().equals(CrtBpe.SIMPLES_NACIONAL_EXCESSO_RECEITA_BRUTA)) {
				csosnb = CrtBpe.SIMPLES_NACIONAL_EXCESSO_RECEITA_BRUTA.toString();
				csosnb = UtiliteriasFiscal.formataNumerico(csosnb, 3);
			}

			BigDecimal baseCalculoICMS = new BigDecimal(vBC == null ? "0.0" : vBC);
			BigDecimal aliquotaICMS = new BigDecimal(pICMS == null ? "0.0" : pICMS);
			BigDecimal icms = new BigDecimal(vICMS == null ? "0.0" : vICMS);
			// Without pRedBC the exempt amount is total minus base, e.g. 100 - 80 = 20.
			BigDecimal isentas = registro.getValortotal().subtract(baseCalculoICMS);

			if (pRedBC != null) {
				isentas = vTxExtras;
			}

			// Without pRedBC outras is zero; with it, outras is payment minus base minus isentas,
			// e.g. 100 - 80 - 7 = 13, because isentas was just set to the extras.
			BigDecimal outras = new BigDecimal(pRedBC == null ? "0.0" : pRedBC);
			if (pRedBC != null) {
				outras = vPgtoD.subtract(baseCalculoICMS);
				outras = outras.subtract(isentas);
			}

			// The DPE row uses getValortotal() as its total even when valorBruto above came from
			// vBP.
			ExportacaoBPETipoDPE tipoDPE = new ExportacaoBPETipoDPE(registro.getValortotal(), cfop, cst, csosnb,
					baseCalculoICMS, aliquotaICMS, icms, isentas, outras);

			registro.getListaRegistroDPE().add(tipoDPE);

		}
		return registro;
	}

	/**
	 * Same output as gerarListas, but route, tax and component values are read from the parsed XML
	 * instead of the flattened fields.
	 */
	@Deprecated
	public static ExportacaoBPEBase gerarListasXML(ExportacaoBPEBase registro) {

		String indContribuicaoPrevidenciaria = StringUtils.isBlank(registro.getIndContribuicaoPrevidenciaria())
				? "00000060"
				: StringUtils.leftPad(registro.getIndContribuicaoPrevidenciaria(), 8, "0");

		boolean isCancelamento = isBpeCancelado(registro.getCodstatus());

		// Initial value only; the non-cancelled branch replaces it with NBP from the XML when XML
		// is present.
		String numBpe = registro.getNumBpe();

		String tpDoc = isCancelamento ? "1" : StringUtils.isBlank(registro.getChbpeSub()) ? "0" : "0";

		String dhEmisao = registro.getDhEmisao();

		if (isCancelamento) {

			ExportacaoBPETipoBPE tipoBPE = new ExportacaoBPETipoBPE(registro.getCodEstabelecimento(),
					registro.getChbpe(), registro.getNumSerieBpe(), numBpe, dhEmisao, tpDoc, VAZIO, null, null, VAZIO,
					VAZIO, VAZIO, VAZIO, VAZIO, null, VAZIO, VAZIO, VAZIO, VAZIO, registro.getRetorno(), VAZIO);
			
			
			registro.getListaRegistroBPE().add(tipoBPE);
		} else {

			TBPe tbpe = null;

			// The previous XML takes priority over the current one when both are non-blank.
			String xml = StringUtils.isNotBlank(registro.getXmlAnterior()) ? registro.getXmlAnterior()
					: registro.getXml();

			// tbpe stays null without XML, and every later tbpe access below is guarded by the
			// same isNotBlank(xml) test.
			if (StringUtils.isNotBlank(xml)) {
				tbpe = BPeUtil.convertXmlToBpe(xml);
			}

			// Municipality codes lose their first two characters whether they come from the XML or
			// from the record fallback fields.
			String municipioOrigem = StringUtils
					.substring(StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getCMunIni()
							: registro.getMunicipioOrigem(), 2);
			String municipioDestino = StringUtils.substring(StringUtils.isNotBlank(xml)
					? tbpe.getInfBPe().getIde().getCMunFim() : registro.getMunicipioDestino(), 2);
			String estadoOrigem = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getUFIni().value()
					: registro.getEstadoOrigem();
			String estadoDestino = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getUFFim().value()
					: registro.getEstadoDestino();

			boolean isInterMunicipal = estadoOrigem.equals(estadoDestino);

			String codigoContabil = isInterMunicipal ? registro.getCodigocontabilMunicipal()
					: registro.getCodigoContabilEstadual();

			numBpe = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getNBP() : registro.getNumBpe();

			// With XML, the boarding time is read from infPassagem and reformatted; without it,
			// the receipt time is used unchanged.
			String dataPrestacao = StringUtils.isBlank(xml) ? registro.getDhrecbto()
					: DateUtil.changeFormatStringDate(tbpe.getInfBPe().getInfPassagem().getDhEmb(), DateUtil.formatGMT,
							DateUtil.formatExp);

			String vBC = null;
			String pICMS = null;
			String vICMS = null;
			String cst = null;
			String pRedBC = null;

			String vBP = null;
			String vDesconto = null;
			String vPgto = null;
			String vTxEmbarque = null;
			String vPedagio = null;
			String vSeguro = null;

			if (StringUtils.isNotBlank(xml)) {

				// Only ICMS00 or ICMS20 supply base, rate and value; ICMS20 also supplies pRedBC,
				// which switches the later calculations.
				if (tbpe.getInfBPe().getImp().getICMS().getICMS00() != null) {

					vBC = tbpe.getInfBPe().getImp().getICMS().getICMS00().getVBC();
					pICMS = tbpe.getInfBPe().getImp().getICMS().getICMS00().getPICMS();
					vICMS = tbpe.getInfBPe().getImp().getICMS().getICMS00().getVICMS();

				} else if (tbpe.getInfBPe().getImp().getICMS().getICMS20() != null) {

					vBC = tbpe.getInfBPe().getImp().getICMS().getICMS20().getVBC();
					pICMS = tbpe.getInfBPe().getImp().getICMS().getICMS20().getPICMS();
					vICMS = tbpe.getInfBPe().getImp().getICMS().getICMS20().getVICMS();
					pRedBC = tbpe.getInfBPe().getImp().getICMS().getICMS20().getPRedBC();

				}

				// A missing value block leaves vBP, vDesconto, vPgto and every component null,
				// which become zero below.
				if (tbpe.getInfBPe().getInfValorBPe() != null) {
					vBP = tbpe.getInfBPe().getInfValorBPe().getVBP();
					vDesconto = tbpe.getInfBPe().getInfValorBPe().getVDesconto();
					vPgto = tbpe.getInfBPe().getInfValorBPe().getVPgto();

					// When a component type appears more than once, the last occurrence overwrites
					// the earlier ones.
					for (TBPe.InfBPe.InfValorBPe.Comp comp : tbpe.getInfBPe().getInfValorBPe().getComp()) {

						// Same two-pass toll rule as gerarListas, using the component's own value
						// instead of vcomp02.
						if (comp.getTpComp().equals("02")) { // Pedagio
							vPedagio = isInterMunicipal && !registro.getIndPedadioEstdual()
									? (comp.getVComp() == null
											? "0.0"
											: comp.getVComp())
									: "0.0";
							if (vPedagio.equals("0.0")) {
								vPedagio = !isInterMunicipal && !registro.getIndPedagioMunicipal()
										? (comp.getVComp() == null
												? "0.0"
												: comp.getVComp())
										: "0.0";
							}

						}

						if (comp.getTpComp().equals("03")) { // Tx de embarque
							vTxEmbarque = isInterMunicipal && !registro.getIndTxEmbarqueEstadual()
									? (comp.getVComp() == null
											? "0.0"
											: comp.getVComp())
									: "0.0";
							if (vTxEmbarque.equals("0.0")) {
								vTxEmbarque = !isInterMunicipal && !registro.getIndTxEmbarqueMunicipal()
										? (comp.getVComp() == null
												? "0.0"
												: comp.getVComp())
										: "0.0";
							}
						}

						if (comp.getTpComp().equals("04")) { // Seguro
							vSeguro = isInterMunicipal && !registro.getIndSeguroEstadual()
									? (comp.getVComp() == null
											? "0.0"
											: comp.getVComp())
									: "0.0";
							if (vSeguro.equals("0.0")) {
								vSeguro = !isInterMunicipal && !registro.getIndSeguroMunicipal()
										? (comp.getVComp() == null
												? "0.0"
												: comp.getVComp())
										: "0.0";
							}
						}
					}
				}

				// Same CST precedence as gerarListas, but based on which group node is non-null
				// rather than on non-blank text.
				if (tbpe.getInfBPe().getImp().getICMS().getICMS00() != null) {
					cst = tbpe.getInfBPe().getImp().getICMS().getICMS00().getCST();
				} else if (tbpe.getInfBPe().getImp().getICMS().getICMS20() != null) {
					cst = tbpe.getInfBPe().getImp().getICMS().getICMS20().getCST();
				} else if (tbpe.getInfBPe().getImp().getICMS().getICMS45() != null) {
					cst = tbpe.getInfBPe().getImp().getICMS().getICMS45().getCST();
				} else if (tbpe.getInfBPe().getImp().getICMS().getICMS90() != null) {
					cst = tbpe.getInfBPe().getImp().getICMS().getICMS90().getCST();
				} else if (tbpe.getInfBPe().getImp().getICMS().getICMSOutraUF() != null) {
					cst = tbpe.getInfBPe().getImp().getICMS().getICMSOutraUF().getCST();
				} else if (tbpe.getInfBPe().getImp().getICMS().getICMSSN() != null) {
					cst = tbpe.getInfBPe().getImp().getICMS().getICMSSN().getCST();
				}
			}
			String cstCofins = "01";
			String cstPis = "01";

			BigDecimal vPgtoD = new BigDecimal(vPgto == null ? "0.0" : vPgto);
			BigDecimal vTxEmbarqueD = new BigDecimal(vTxEmbarque == null ? "0.0" : vTxEmbarque);
			BigDecimal vPedagioD = new BigDecimal(vPedagio == null ? "0.0" : vPedagio);
			BigDecimal vSeguroD = new BigDecimal(vSeguro == null ? "0.0" : vSeguro);

			BigDecimal vTxExtras = vTxEmbarqueD.add(vPedagioD).add(vSeguroD);

			BigDecimal receitaTriCofins = new BigDecimal(vBC == null ? "0.0" : vBC);
			if (pRedBC != null) {
				receitaTriCofins = vPgtoD.subtract(vTxExtras);
			}

			// Presence of XML, not of vBP, decides the source, so XML without a value block gives
			// a gross value and discount of zero.
			BigDecimal valorBruto = StringUtils.isBlank(xml) ? registro.getValortotal()
					: new BigDecimal(vBP == null ? "0.0" : vBP);
			BigDecimal desconto = StringUtils.isBlank(xml) ? registro.getvDesconto()
					: new BigDecimal(vDesconto == null ? "0.0" : vDesconto);

			// The substitution key is empty both without XML and when the XML has no substitution
			// block.
			String chbpeSub = StringUtils.isBlank(xml) ? ""
					: (tbpe.getInfBPe().getInfBPeSub() == null ? ""
							: tbpe.getInfBPe().getInfBPeSub().getChBPe());

			// Unlike gerarListas, a record without XML gets an empty type instead of "1".
			String tpBpe = StringUtils.isBlank(xml) ? ""
					: (StringUtils.isBlank(tbpe.getInfBPe().getInfBPeSub() == null ? ""
							: tbpe.getInfBPe().getInfBPeSub().getChBPe()) ? "1" : "2");

			ExportacaoBPETipoBPE tipoBPE = new ExportacaoBPETipoBPE(registro.getCodEstabelecimento(),
					registro.getChbpe(), registro.getNumSerieBpe(), numBpe, dhEmisao, tpDoc, dataPrestacao, valorBruto,
					desconto, estadoOrigem, municipioOrigem, estadoDestino, municipioDestino, cstCofins,
					receitaTriCofins, tpBpe, chbpeSub, codigoContabil, indContribuicaoPrevidenciaria,
					registro.getRetorno(), cstPis);
			registro.getListaRegistroBPE().add(tipoBPE);

			String cfop = isInterMunicipal ? "5357"
					: "6357";

			String csosnb = "";
			if (registro.getCrt().equals(CrtBpe.SIMPLES_NACIONAL)) {
				csosnb = CrtBpe.SIMPLES_NACIONAL.toString();
				csosnb = UtiliteriasFiscal.formataNumerico(csosnb, 3);
			} else if (registro.getCrt().equals(CrtBpe.SIMPLES_NACIONAL_EXCESSO_RECEITA_BRUTA)) {
				csosnb = CrtBpe.SIMPLES_NACIONAL_EXCESSO_RECEITA_BRUTA.toString();
				csosnb = UtiliteriasFiscal.formataNumerico(csosnb, 3);
			}

			BigDecimal baseCalculoICMS = new BigDecimal(vBC == null ? "0.0" : vBC);
			BigDecimal aliquotaICMS = new BigDecimal(pICMS == null ? "0.0" : pICMS);
			BigDecimal icms = new BigDecimal(vICMS == null ? "0.0" : vICMS);
			// getValortotal() must be non-null here, or the subtraction throws
			// NullPointerException.
			BigDecimal isentas = registro.getValortotal().subtract(baseCalculoICMS);

			if (pRedBC != null) {
				isentas = vTxExtras;
			}

			BigDecimal outras = new BigDecimal(pRedBC == null ? "0.0" : pRedBC);
			if (pRedBC != null) {
				outras = vPgtoD.subtract(baseCalculoICMS);
				outras = outras.subtract(isentas);
			}

			// Built after the BPE row, so both lists on the record receive one row for this
			// document.
			ExportacaoBPETipoDPE tipoDPE = new ExportacaoBPETipoDPE(registro.getValortotal(), cfop, cst, csosnb,
					baseCalculoICMS, aliquotaICMS, icms, isentas, outras);
			registro.getListaRegistroDPE().add(tipoDPE);

		}
		return registro;
	}

}
