/*
 * Builds two pipe-delimited fiscal export files, an ECF file and an RMD file, and returns each as
 * a new temporary file written in UTF-8 with CRLF line ends, or null if the file cannot be opened.
 * Each file starts with a CAB header line, continues with record lines built by one private writer
 * method per record type, and ends with a TRA line holding the file's total line count, header and
 * trailer included. In the ECF file, CCF, ICF and PRC details are grouped by ECF and emission date
 * and written under the CFC line with the same key, and ICMS bases summed from the CCF lines feed
 * the ICF and PRC lines of that group. The helpers at the end turn null into empty text or "0" and
 * money into two-decimal strings.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal;

import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCCF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCFC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoICF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoPRC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoDBP;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoPAR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoRMD;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqDBP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean named "exportacaoFiscal". All working state lives in local variables
 * of each call, so calls on the shared bean share nothing beyond the static constants and the
 * logger.
 */
@Service("exportacaoFiscal")
public class ExportacaoFiscal {

	private static final Logger log = Logger.getLogger(ExportacaoFiscal.class);

	/**
	 * Passed wherever a field must be present but empty; formataCaracter returns it unchanged, so
	 * such a field shows as nothing between two separators.
	 */
	private static String VAZIO = "";
	/**
	 * Placed after every field except the last one of a line, so a line with n fields holds n-1
	 * separators and no trailing one.
	 */
	private static String SEPARADOR = "|";

	/**
	 * Writes the ECF file in a fixed order: the CAB header first, then each CFC line followed by
	 * its grouped CCF, ICF and PRC lines, then the TRA trailer. The four lists must not be null,
	 * because adicionarRegistroECF iterates all of them. Returns the temporary file, which the
	 * caller owns and must delete; on an IOException while opening it, the error is logged and
	 * null is returned instead.
	 */
	@SuppressWarnings("deprecation")
	public File gerarArquivoECF(List<String> tempos, String nomeArquivo, Date dataInicial, Date dataFinal, String estado,
			String nomeEmpresa, List<ExportacaoECFTipoCFC> listaRegistroECFTipoCFC,
			List<ExportacaoECFTipoCCF> listaRegistroECFTipoCCF, List<ExportacaoECFTipoICF> listaRegistroECFTipoICF,
			List<ExportacaoECFTipoPRC> listaRegistroECFTipoPRC) {

		try {

			// File.createTempFile needs a prefix of at least three characters, so nomeArquivo must
			// have at least two, because the dash is appended; a shorter name throws
			// IllegalArgumentException, which the catch below does not handle.
			File arquivo = File.createTempFile(nomeArquivo + "-", ".fs");
			// PrintWriter does not throw on write failures; it only sets its internal error flag,
			// so after this point only the opening steps can reach the IOException handler.
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8"));

			// The header has to be written before any record, since the line count in the trailer
			// includes it as one of its two fixed lines.
			adicionarRegistroECFTipoCAB(writer, dataInicial, dataFinal, nomeEmpresa, nomeArquivo);

			adicionarRegistroECF(writer, listaRegistroECFTipoCFC, listaRegistroECFTipoCCF, listaRegistroECFTipoICF,
					listaRegistroECFTipoPRC);

			// Closing flushes the buffered text to disk; the file is complete only after this
			// call, and the returned File points to it.
			writer.close();
			return arquivo;
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Writes the header line: record type, two fixed literals, today's date as yyyyMMdd, the
	 * company name, the period start and end as yyyyMMdd, the file name and a trailing "N". Each
	 * SimpleDateFormat is a fresh local instance, so no formatter state is shared between calls.
	 */
	private void adicionarRegistroECFTipoCAB(PrintWriter writer, Date dataInicial, Date dataFinal, String nomeEmpresa,
			String arquivo) {

		StringBuilder sb = new StringBuilder();
		sb.append("CAB").append(SEPARADOR);
		sb.append("116").append(SEPARADOR);
		sb.append("TotalBus").append(SEPARADOR);
		// This is the date of generation, taken from the clock at the time of writing, not from
		// the requested period.
		sb.append(new SimpleDateFormat("yyyyMMdd").format(new Date())).append(SEPARADOR);
		sb.append(formataCaracter(nomeEmpresa, false, 15)).append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(dataInicial)).append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(dataFinal)).append(SEPARADOR);
		sb.append(arquivo).append(SEPARADOR);
		sb.append("N");

		// Lines end with CRLF regardless of the platform, because print is used rather than
		// println.
		writer.print(sb.toString() + "\r\n");
	}

	/**
	 * Groups the detail records by ECF and emission date, then walks the CFC list in its given
	 * order, writing each CFC line followed by the CCF, ICF and PRC lines whose key matches it. It
	 * keeps a running line count for the TRA trailer. While writing CCF lines it also sums their
	 * ICMS bases two ways, per ECF, destination state and origin municipality for the ICF lines,
	 * and per origin municipality for the PRC lines.
	 */
	private void adicionarRegistroECF(PrintWriter writer, List<ExportacaoECFTipoCFC> listaRegistroECFTipoCFC,
			List<ExportacaoECFTipoCCF> listaRegistroECFTipoCCF, List<ExportacaoECFTipoICF> listaRegistroECFTipoICF,
			List<ExportacaoECFTipoPRC> listaRegistroECFTipoPRC) {

		// Keys are the ECF and emission date joined with "|" as text, so a detail record falls
		// into a CFC group only when both values give exactly the same string as the CFC's own
		// values.
		Map<String, List<ExportacaoECFTipoCCF>> groupCCF = new HashMap<String, List<ExportacaoECFTipoCCF>>();
		Map<String, List<ExportacaoECFTipoICF>> groupICF = new HashMap<String, List<ExportacaoECFTipoICF>>();
		Map<String, List<ExportacaoECFTipoPRC>> groupPRC = new HashMap<String, List<ExportacaoECFTipoPRC>>();

		List<ExportacaoECFTipoCCF> itensCCF = new ArrayList<ExportacaoECFTipoCCF>();
		List<ExportacaoECFTipoICF> itensICF = new ArrayList<ExportacaoECFTipoICF>();
		List<ExportacaoECFTipoPRC> itensPRC = new ArrayList<ExportacaoECFTipoPRC>();

		// Each pass builds a new list from the existing group plus the current record and stores
		// it back under the key, so every group keeps the records in their input order; for
		// example, records A, B and C with the same key end up as [A, B, C].
		for (ExportacaoECFTipoCCF registro : listaRegistroECFTipoCCF) {
			itensCCF = new ArrayList<ExportacaoECFTipoCCF>();
			if (groupCCF.containsKey(registro.getEcf() + "|" + registro.getDataEmissao())) {
				itensCCF.addAll(groupCCF.get(registro.getEcf() + "|" + registro.getDataEmissao()));
			}
			itensCCF.add(registro);
			groupCCF.put(registro.getEcf() + "|" + registro.getDataEmissao(), itensCCF);
		}

		for (ExportacaoECFTipoICF registro : listaRegistroECFTipoICF) {
			itensICF = new ArrayList<ExportacaoECFTipoICF>();
			if (groupICF.containsKey(registro.getEcf() + "|" + registro.getDataEmissao())) {
				itensICF.addAll(groupICF.get(registro.getEcf() + "|" + registro.getDataEmissao()));
			}
			itensICF.add(registro);
			groupICF.put(registro.getEcf() + "|" + registro.getDataEmissao(), itensICF);
		}

		for (ExportacaoECFTipoPRC registro : listaRegistroECFTipoPRC) {
			itensPRC = new ArrayList<ExportacaoECFTipoPRC>();
			if (groupPRC.containsKey(registro.getEcf() + "|" + registro.getDataEmissao())) {
				itensPRC.addAll(groupPRC.get(registro.getEcf() + "|" + registro.getDataEmissao()));
			}
			itensPRC.add(registro);
			groupPRC.put(registro.getEcf() + "|" + registro.getDataEmissao(), itensPRC);
		}

		// Starts at 2 to count the CAB header and the TRA trailer; every CFC, CCF, ICF and PRC
		// line written below adds one. For example, one CFC with two CCF, one ICF and one PRC
		// gives 2 + 1 + 2 + 1 + 1 = 7.
		int linhas = 2;
		// Both accumulators are reused for each CFC and cleared at the start of its group, so
		// their sums cover only the CCF lines of the current ECF and date.
		Map<String, BigDecimal> valoresBaseCalculoICMS = new HashMap<String, BigDecimal>(0);
		Map<Integer, BigDecimal> totalBaseCalculoICMS = new HashMap<Integer, BigDecimal>(0);

		for (ExportacaoECFTipoCFC registro : listaRegistroECFTipoCFC) {

			adicionarLinhaCFC(writer, registro);

			linhas++;

			// A missing value is only logged at info level; the CFC line has already been written
			// with an empty field in its place.
			if (registro.getEstabelecimentoECF() == null) {
				log.info("- Estabelecimento da ECF indefinido para a ECF [" + registro.getEcf() + "]");
			}

			if (registro.getNumeroIdentificacaoECF() == null) {
				log.info("- número de Identificaçãoo da ECF indefinido para a ECF [" + registro.getEcf() + "]");
			}

			// Null when no CCF record shares this CFC's key, in which case no CCF lines are
			// written and both sums stay empty, so the ICF lines get a base of zero and the PRC
			// lines use their own base.
			itensCCF = groupCCF.get(registro.getEcf() + "|" + registro.getDataEmissao());

			totalBaseCalculoICMS.clear();

			valoresBaseCalculoICMS.clear();

			if (itensCCF != null) {

				for (ExportacaoECFTipoCCF itemCCF : itensCCF) {

					// Each CCF base is rounded to two decimals with half-even rounding before it
					// is added, and a null base counts as zero. For example, bases 10.005 and 5.10
					// under one key give 10.00 + 5.10 = 15.10, because 10.005 lies halfway and
					// rounds to the even digit.
					BigDecimal baseCalculoICMS = BigDecimal.ZERO;
					BigDecimal valorBaseCalculoICMS = itemCCF.getValorBaseCalculoICMS() == null ? BigDecimal.ZERO
							: itemCCF.getValorBaseCalculoICMS();
					// Keyed by ECF, destination state and origin municipality; adicionarLinhaICF
					// later reads the sum under the same three values, so this key and the one
					// built for the ICF items must stay in step.
					String key = itemCCF.getEcf() + "|" + itemCCF.getUfDestino() + "|" + itemCCF.getMunicipioOrigem();

					if (valoresBaseCalculoICMS.containsKey(key)) {
						baseCalculoICMS = valoresBaseCalculoICMS.get(key);
					}

					baseCalculoICMS = baseCalculoICMS.add(valorBaseCalculoICMS.setScale(2, BigDecimal.ROUND_HALF_EVEN));
					valoresBaseCalculoICMS.put(key, baseCalculoICMS);

					// The CCF line itself prints the item's own base, not the running sum.
					adicionarLinhaCCF(writer, itemCCF);

					linhas++;

					// Second sum, keyed only by origin municipality, using the same rounded base;
					// it is handed whole to adicionarLinhaPRC, which looks up each PRC item by its
					// municipality.
					BigDecimal valor = BigDecimal.ZERO;
					if (totalBaseCalculoICMS.containsKey(itemCCF.getMunicipioOrigem())) {
						valor = totalBaseCalculoICMS.get(itemCCF.getMunicipioOrigem());
					}

					valor = valor.add(valorBaseCalculoICMS.setScale(2, BigDecimal.ROUND_HALF_EVEN));
					totalBaseCalculoICMS.put(itemCCF.getMunicipioOrigem(), valor);
				}
			}

			BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;

			itensICF = groupICF.get(registro.getEcf() + "|" + registro.getDataEmissao());

			if (itensICF != null) {

				for (ExportacaoECFTipoICF itemICF : itensICF) {

					// Reset for every ICF item, so an item with no matching CCF sum is written
					// with a base of zero rather than the previous item's value.
					valorBaseCalculoICMS = BigDecimal.ZERO;

					if (valoresBaseCalculoICMS.containsKey(itemICF.getEcf() + "|" + itemICF.getUfDestino() + "|"
							+ itemICF.getMunicipioOrigem())) {
						valorBaseCalculoICMS = valoresBaseCalculoICMS
								.get(itemICF.getEcf() + "|" + itemICF.getUfDestino() + "|" + itemICF.getMunicipioOrigem());
					}

					// The ICF writer may replace this base with the item's total for the printed
					// base field, but it computes the ICMS debit and the difference from the value
					// passed here.
					adicionarLinhaICF(writer, itemICF, valorBaseCalculoICMS);

					linhas++;
				}
			}

			itensPRC = groupPRC.get(registro.getEcf() + "|" + registro.getDataEmissao());

			if (itensPRC != null) {

				for (ExportacaoECFTipoPRC itemPRC : itensPRC) {

					// Every PRC line of the group receives the whole per-municipality map and
					// picks its own entry.
					adicionarLinhaPRC(writer, itemPRC, totalBaseCalculoICMS);

					linhas++;
				}
			}
		}

		// The trailer closes the record lines; the count includes the header and this line itself.
		writer.print("TRA|" + linhas + "\r\n");
	}

	/**
	 * Writes one CFC line. Null text fields come out empty and null counters come out as "0". The
	 * total is repeated in four of the value fields, the exempt amount goes into one, and the
	 * remaining positions are empty fields or the fixed flags "N" and "V".
	 */
	private void adicionarLinhaCFC(PrintWriter writer, ExportacaoECFTipoCFC registro) {

		String estabelecimento = registro.getEstabelecimento();
		String dataEmissao = registro.getDataEmissao();
		String numeroIdentificacaoECF = registro.getNumeroIdentificacaoECF();
		Integer cooReducaoZ = registro.getCooReducaoZ();
		Integer cooInicial = registro.getCooInicial();
		Integer cooFinal = registro.getCooFinal();
		Integer contadorReducao = registro.getContadorReducao();
		Integer cro = registro.getCro();
		BigDecimal valorTotal = registro.getValorTotal();
		BigDecimal valorIsentas = registro.getValorIsentas();

		String estabelecimentoECF = registro.getEstabelecimentoECF();

		String infoPadraoBilhetePassagem = registro.getInfoPadraoBilhetePassagem();
		registro.getNumeroSerie();

		StringBuilder sb = new StringBuilder();
		sb.append("CFC").append(SEPARADOR);
		// formataCaracter returns the text as given, so the field width follows the data rather
		// than the number passed as the third argument.
		sb.append(formataCaracter(estabelecimento, false, 4)).append(SEPARADOR);
		sb.append(formataCaracter(dataEmissao, true, 8)).append(SEPARADOR);
		sb.append(formataCaracter(numeroIdentificacaoECF, false, 3)).append(SEPARADOR);
		sb.append(formataNumerico(cooReducaoZ, true, 6)).append(SEPARADOR);
		sb.append(formataNumerico(cooInicial, true, 6)).append(SEPARADOR);
		sb.append(formataNumerico(cooFinal, true, 6)).append(SEPARADOR);
		sb.append(formataNumerico(contadorReducao, true, 6)).append(SEPARADOR);
		sb.append(formataNumerico(cro, true, 6)).append(SEPARADOR);
		// The same total fills this field and the next; it appears again in two later fields.
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataValor(valorIsentas, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append("N").append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 25)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 6)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 2)).append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		// An empty literal gives an empty field, the same output as formataCaracter(VAZIO, ...)
		// would give.
		sb.append("").append(SEPARADOR);
		sb.append("V").append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(estabelecimentoECF, false, 4)).append(SEPARADOR);
		sb.append(formataCaracter(infoPadraoBilhetePassagem, false, 8));

		writer.print(sb.toString() + "\r\n");
	}

	/**
	 * Writes one CCF line for a single coupon item. Values with no fallback print "0" when null,
	 * while discount, participant code, surcharge and ICMS base print an empty field when null.
	 * The origin municipality is cut to its last five digits before it is written.
	 */
	private void adicionarLinhaCCF(PrintWriter writer, ExportacaoECFTipoCCF item) {

		Integer coo = item.getCoo();
		BigDecimal valorServico = item.getValorServico();
		BigDecimal descontoGlobal = item.getDescontoGlobal();
		Integer codigoParticipante = item.getCodigoParticipante();
		Integer situacaoCOO = item.getSituacaoCOO();
		BigDecimal acrescimo = item.getAcrescimo();
		String ufOrigem = item.getUfOrigem();
		// The municipality is converted to text here so its length can be checked; a null value
		// stays null and later prints as "0".
		String municipioOrigem = item.getMunicipioOrigem() == null ? null : item.getMunicipioOrigem().toString();
		String ufDestino = item.getUfDestino();
		Integer cfop = item.getCfop();
		Integer codigoSituacaoTribColunaB = item.getCodigoSituacaoTribColunaB();
		BigDecimal valorTotal = item.getValorTotal();
		Integer tributacaoICMS = item.getTributacaoICMS();
		BigDecimal valorBaseCalculoICMS = item.getValorBaseCalculoICMS();
		BigDecimal aliquotaICMS = item.getAliquotaICMS();
		item.getNumFolioSistema();

		// Keeps only the last five characters of a longer value; for example, 1234567 becomes
		// "34567", while a value of five digits or fewer is kept unchanged.
		if ((municipioOrigem != null) && (municipioOrigem.length() > 5)) {
			municipioOrigem = municipioOrigem.substring(municipioOrigem.length() - 5, municipioOrigem.length());
		}

		StringBuilder sb = new StringBuilder();
		sb.append("CCF").append(SEPARADOR);
		sb.append(formataNumerico(coo, true, 6)).append(SEPARADOR);
		sb.append(formataValor(valorServico, 15)).append(SEPARADOR);
		// Null is tested here, because formataValor would otherwise print "0" instead of leaving
		// the field empty.
		sb.append(descontoGlobal == null ? "" : formataValor(descontoGlobal, 15)).append(SEPARADOR);
		sb.append(codigoParticipante == null ? "" : formataNumerico(codigoParticipante, true, 15)).append(SEPARADOR);
		sb.append(formataNumerico(situacaoCOO, true, 1)).append(SEPARADOR);
		sb.append(acrescimo == null ? "" : formataValor(acrescimo, 15)).append(SEPARADOR);
		sb.append(formataCaracter(ufOrigem, true, 2)).append(SEPARADOR);
		sb.append(formataNumerico(municipioOrigem, true, 5)).append(SEPARADOR);
		sb.append(formataCaracter(ufDestino, true, 2)).append(SEPARADOR);
		sb.append(formataNumerico(cfop, true, 4)).append(SEPARADOR);
		sb.append("0").append(SEPARADOR);
		// Zero prints as "00"; any other value prints its plain digits without padding, because
		// formataNumerico does not pad, so 20 gives "20" and 5 gives "5".
		sb.append(codigoSituacaoTribColunaB == 0 ? "00" : formataNumerico(codigoSituacaoTribColunaB, true, 2))
				.append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 1)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 1)).append(SEPARADOR);
		// The item total is written here and again in two later fields, each one following a fixed
		// "01".
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataNumerico(tributacaoICMS, true, 1)).append(SEPARADOR);
		sb.append(valorBaseCalculoICMS == null ? "" : formataValor(valorBaseCalculoICMS, 15)).append(SEPARADOR);
		sb.append(formataValor(aliquotaICMS, 5)).append(SEPARADOR);
		sb.append("01").append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 5)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
		sb.append("01").append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 5)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 3));

		writer.print(sb.toString() + "\r\n");
	}

	/**
	 * Writes one ICF line. The ICMS base comes from the caller's per-key CCF sum; the debited ICMS
	 * is that base times the rate divided by 100, computed with MoneyHelper, whose rounding is
	 * defined there. The difference field is the item total minus the same base.
	 */
	private void adicionarLinhaICF(PrintWriter writer, ExportacaoECFTipoICF item, BigDecimal valorBaseCalculoICMS) {

		BigDecimal valorTotal = item.getValorTotal();
		String ufDestino = item.getUfDestino();
		Integer cfop = item.getCfop();
		BigDecimal aliquotaICMS = item.getAliquotaICMS();
		BigDecimal valorICMSIsento = item.getValorICMSIsento();
		BigDecimal valorICMSDebitado = BigDecimal.ZERO;

		// With no rate, the debit stays at zero. For example, a base of 80.00 and a rate of 12
		// give 80.00 × 0.12 = 9.60, subject to MoneyHelper's rounding.
		if (item.getAliquotaICMS() != null) {
			BigDecimal aTributacao_importacao = MoneyHelper.dividir(item.getAliquotaICMS(), BigDecimal.valueOf(100.00));
			valorICMSDebitado = MoneyHelper.multiplicar(valorBaseCalculoICMS, aTributacao_importacao);
		}

		// Taken before the base is possibly replaced below. For example, a total of 100.00 and a
		// summed base of 80.00 give 20.00.
		BigDecimal difValorTotalICMS = valorTotal.subtract(valorBaseCalculoICMS);
		Integer codigoSituacaoTribColunaB = item.getCodigoSituacaoTribColunaB();
		String ufOrigem = item.getUfOrigem();
		String municipioOrigem = item.getMunicipioOrigem() == null ? null : item.getMunicipioOrigem().toString();

		if ((municipioOrigem != null) && (municipioOrigem.length() > 5)) {
			municipioOrigem = municipioOrigem.substring(municipioOrigem.length() - 5, municipioOrigem.length());
		}

		// When the item has no base reducer, the printed base becomes the item total. In the
		// example above, the base field then shows 100.00 while the debit stays 9.60 and the
		// difference stays 20.00, because both were computed earlier.
		if (item.getRedutorBaseCalculoIcms() == null) {
			valorBaseCalculoICMS = valorTotal;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("ICF").append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		sb.append(formataCaracter(ufDestino, true, 2)).append(SEPARADOR);
		sb.append(formataNumerico(cfop, true, 4)).append(SEPARADOR);
		// Two-decimal, half-even string; a null value here would print "0".
		sb.append(formataValor(valorBaseCalculoICMS, 15)).append(SEPARADOR);
		sb.append(formataValor(aliquotaICMS, 5)).append(SEPARADOR);
		sb.append(formataValor(valorICMSDebitado, 15)).append(SEPARADOR);
		sb.append(formataValor(valorICMSIsento, 15)).append(SEPARADOR);
		sb.append(formataValor(difValorTotalICMS, 15)).append(SEPARADOR);
		sb.append("N").append(SEPARADOR);
		sb.append("N").append(SEPARADOR);
		sb.append("N").append(SEPARADOR);
		sb.append("0").append(SEPARADOR);
		// Same rule as on the CCF line: "00" for zero, otherwise the plain digits.
		sb.append(codigoSituacaoTribColunaB == 0 ? "00" : formataNumerico(codigoSituacaoTribColunaB, true, 2))
				.append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 1)).append(SEPARADOR);
		sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
		sb.append("N").append(SEPARADOR);
		sb.append("N").append(SEPARADOR);
		sb.append(formataCaracter(ufOrigem, true, 2)).append(SEPARADOR);
		sb.append(formataNumerico(municipioOrigem, true, 5));

		writer.print(sb.toString() + "\r\n");
	}

	/**
	 * Writes one PRC line. The ICMS base is the CCF sum for the item's origin municipality when
	 * one exists in the current group, and otherwise the item's own base. The ICMS value is that
	 * base times the item's tributacao, used as given, and it is zero unless tributacao is present
	 * and greater than zero.
	 */
	private void adicionarLinhaPRC(PrintWriter writer, ExportacaoECFTipoPRC item,
			Map<Integer, BigDecimal> totalBaseCalculoICMS) {

		String ufOrigem = item.getUfOrigem();
		String municipioOrigem = item.getMunicipioOrigem() == null ? null : item.getMunicipioOrigem().toString();

		BigDecimal valorTotal = item.getValorTotal();
		// The lookup uses the municipality object itself, not the five-digit text built below, so
		// it matches only when it equals a key stored from the CCF items.
		BigDecimal valorBaseCalculoICMS = (totalBaseCalculoICMS.containsKey(item.getMunicipioOrigem())
				? totalBaseCalculoICMS.get(item.getMunicipioOrigem())
				: item.getValorBaseCalculoICMS());
		BigDecimal valorICMS = BigDecimal.ZERO;

		if ((municipioOrigem != null) && (municipioOrigem.length() > 5)) {
			municipioOrigem = municipioOrigem.substring(municipioOrigem.length() - 5, municipioOrigem.length());
		}

		// For example, a base of 150.00 with tributacao 0.12 gives 18.00, subject to MoneyHelper's
		// rounding; a tributacao of zero, a negative one or null leaves 0.00.
		if ((item.getTributacao() != null) && (item.getTributacao().compareTo(BigDecimal.ZERO) > 0)) {
			valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, item.getTributacao());
		}

		StringBuilder sb = new StringBuilder();
		sb.append("PRC").append(SEPARADOR);
		sb.append(formataCaracter(ufOrigem, true, 2)).append(SEPARADOR);
		sb.append(formataNumerico(municipioOrigem, true, 5)).append(SEPARADOR);
		sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
		// When neither the map nor the item supplies a base, this field prints "0".
		sb.append(formataValor(valorBaseCalculoICMS, 15)).append(SEPARADOR);
		sb.append(formataValor(valorICMS, 15));

		writer.print(sb.toString() + "\r\n");
	}

	/**
	 * Writes the RMD file in this order: the CAB header, all PAR lines, all RMD lines, then each
	 * BPS line immediately followed by its own DBP lines, and finally the TRA trailer. The lists
	 * must not be null, and each sequence's DBP list must not be null either. Returns the
	 * temporary file, or null after logging if it cannot be opened.
	 */
	@SuppressWarnings("deprecation")
	public File gerarArquivoRMD(Date dataInicial, Date dataFinal, String nomeArquivo, String nomeEmpresa,
			List<ExportacaoRMDTipoPAR> listaRegistroRMDTipoPAR, List<ExportacaoRMDTipoRMD> listaRegistroRMDTipoRMD,
			List<ExportacaoRMDTipoBPS> listaRegistroRMDTipoBPS, List<ExportacaoRMDTipoDBP> listaRegistroRMDTipoDBP,
			List<ExportacaoRMDTipoSeqBPS> listaRegistroRMDTipoSeqBPS) {

		try {
			// Same naming rule as the ECF file: a prefix of nomeArquivo plus a dash, at least
			// three characters, and the suffix ".fs".
			File arquivo = File.createTempFile(nomeArquivo + "-", ".fs");
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8"));

			adicionarRegistroRMDTipoCAB(writer, dataInicial, dataFinal, nomeEmpresa, nomeArquivo);

			// PAR and RMD lines are written in list order; the BPS and DBP lines come last so each
			// DBP stays right after its parent BPS.
			adicionarRegistroRMDTipoPAR(writer, listaRegistroRMDTipoPAR);
			adicionarRegistroRMDTipoRMD(writer, listaRegistroRMDTipoRMD);
			adicionarRegistroRMDTipoSeqBPS(writer, listaRegistroRMDTipoSeqBPS);

			// The two 1s are the CAB header and the TRA trailer; PAR and RMD each produce exactly
			// one line per list element.
			int linhas = listaRegistroRMDTipoPAR.size() + listaRegistroRMDTipoRMD.size() + 1 + 1;

			// Each sequence adds one BPS line plus one line per DBP; for example, 3 PAR, 2 RMD and
			// one sequence with 4 DBP give 3 + 2 + 2 + 1 + 4 = 12.
			for (ExportacaoRMDTipoSeqBPS seq : listaRegistroRMDTipoSeqBPS) {
				linhas++;
				linhas += seq.getListaDBP().size();
			}

			// This count must match the lines written above; changing how many lines any writer
			// emits requires changing this sum too.
			writer.print("TRA|" + linhas + "\r\n");

			writer.close();
			return arquivo;
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Same header layout as the ECF header: fixed literals, today's date, the company name, the
	 * period as yyyyMMdd, the file name and "N".
	 */
	private void adicionarRegistroRMDTipoCAB(PrintWriter writer, Date dataInicial, Date dataFinal, String nomeEmpresa,
			String nomeArquivo) {

		StringBuilder sb = new StringBuilder();
		sb.append("CAB").append(SEPARADOR);
		sb.append("116").append(SEPARADOR);
		sb.append("TotalBus").append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(new Date())).append(SEPARADOR);
		sb.append(formataCaracter(nomeEmpresa, false, 15)).append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(dataInicial)).append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(dataFinal)).append(SEPARADOR);
		sb.append(nomeArquivo).append(SEPARADOR);
		sb.append("N");

		writer.print(sb.toString() + "\r\n");
	}

	/**
	 * Writes one PAR line per participant. The first numeric field takes the establishment code,
	 * followed by name, state, CPF and state registration, address parts and CEP. The other
	 * positions are fixed flags or empty fields.
	 */
	private void adicionarRegistroRMDTipoPAR(PrintWriter writer, List<ExportacaoRMDTipoPAR> listaRegistroRMDTipoPAR) {

		for (ExportacaoRMDTipoPAR registro : listaRegistroRMDTipoPAR) {
			registro.getCodigoParticipante();
			Integer codigoEstabelecimento = registro.getCodigoEstabelecimento();
			String nomeParticipante = registro.getNomeParticipante();
			String ufParticipante = registro.getUfParticipante();
			String cpfParticipante = registro.getCpfParticipante();
			String ieParticipante = registro.getIeParticipante();
			String logradouro = registro.getLogradouro();
			String numero = registro.getNumero();
			String complemento = registro.getComplemento();
			String bairro = registro.getBairro();
			Integer cep = registro.getCep();

			StringBuilder sb = new StringBuilder();
			sb.append("PAR").append(SEPARADOR);
			// A null code prints "0"; otherwise the code's digits without padding.
			sb.append(formataNumerico(codigoEstabelecimento, true, 9)).append(SEPARADOR);
			sb.append(formataCaracter(nomeParticipante, false, 60)).append(SEPARADOR);
			sb.append(formataCaracter(ufParticipante, false, 2)).append(SEPARADOR);
			// CPF and registration are printed exactly as supplied, since formataCaracter returns
			// text unchanged, so any punctuation they carry stays in the output.
			sb.append(formataCaracter(cpfParticipante, true, 14)).append(SEPARADOR);
			sb.append(formataCaracter(ieParticipante, true, 14)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 20)).append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("0").append(SEPARADOR); // Inscrição Estadual do Substituto tributário
			sb.append(formataCaracter(logradouro, false, 60)).append(SEPARADOR);
			// The street number is a String, trimmed of surrounding whitespace; null prints "0"
			// and blank text prints an empty field.
			sb.append(formataNumerico(numero, true, 6)).append(SEPARADOR);
			sb.append(formataCaracter(complemento, false, 60)).append(SEPARADOR);
			sb.append("0").append(SEPARADOR); // Código do município do participante
			sb.append(formataCaracter(bairro, false, 50)).append(SEPARADOR); // Bairro
			// A null CEP prints "0".
			sb.append(formataNumerico(cep, true, 8)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 5)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 9)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 14)).append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append("1058").append(SEPARADOR); // código do País do participante
			sb.append("N").append(SEPARADOR);
			sb.append("1").append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 60)).append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append("N").append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 7));

			writer.print(sb.toString() + "\r\n");
		}
	}

	/**
	 * Writes one RMD line per document. Establishment, bill and form numbers are zero-padded with
	 * String.format. The cancelled flag becomes "S" or "N", and for cancelled documents the
	 * establishment field after the empty block and the two "01" fields are left empty.
	 */
	private void adicionarRegistroRMDTipoRMD(PrintWriter writer, List<ExportacaoRMDTipoRMD> listaRegistroRMDTipoRMD) {

		for (ExportacaoRMDTipoRMD registro : listaRegistroRMDTipoRMD) {

			Integer codigoEstabelecimento = registro.getCodigoEstabelecimento();
			String numeroAIDF = registro.getNumeroAIDF();
			String serieAIDF = registro.getSerieAIDF();
			String subSerieAIDF = registro.getSubSerieAIDF();
			Long numeroBilheteAIDF = registro.getNumeroBilheteAIDF();
			Long numeroFormularioAIDF = registro.getNumeroFormularioAIDF();
			String dataEmissao = registro.getDataEmissao();
			Boolean cancelado = registro.getCancelado();
			String codigoContabil = (registro.getCodigoContabil());

			StringBuilder sb = new StringBuilder();
			sb.append("RMD").append(SEPARADOR);
			// Pads to at least four digits, for example 7 gives "0007"; a longer code is printed
			// in full, not cut.
			sb.append(String.format("%04d", codigoEstabelecimento)).append(SEPARADOR);
			sb.append(formataNumerico(numeroAIDF, true, 25)).append(SEPARADOR);
			sb.append(formataCaracter(serieAIDF, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(subSerieAIDF, false, 3)).append(SEPARADOR);
			// Six-digit minimum, for example 42 gives "000042".
			sb.append(String.format("%06d", numeroBilheteAIDF)).append(SEPARADOR);
			sb.append(String.format("%06d", numeroFormularioAIDF)).append(SEPARADOR);
			sb.append(formataCaracter(dataEmissao, false, 6)).append(SEPARADOR);
			sb.append(cancelado ? "S" : "N").append(SEPARADOR);
			sb.append("").append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 4)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 5)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			// Only documents that are not cancelled carry the establishment code in this position.
			sb.append(cancelado ? "" : formataNumerico(codigoEstabelecimento, true, 9)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(cancelado ? "" : "01").append(SEPARADOR);
			sb.append(cancelado ? "" : "01").append(SEPARADOR);
			// Null prints an empty field; other text is printed unchanged.
			sb.append(formataCaracter(codigoContabil, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 9)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 9)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 9)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 8)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter("N", false, 3));

			writer.print(sb.toString() + "\r\n");
		}
	}

	@SuppressWarnings("unused")
	@Deprecated
	private void adicionarRegistroRMDTipoBPS(PrintWriter writer, List<ExportacaoRMDTipoBPS> listaRegistroRMDTipoBPS) {

		for (ExportacaoRMDTipoBPS registro : listaRegistroRMDTipoBPS) {

			Integer codigoEstabelecimento = registro.getCodigoEstabelecimento();
			String especie = registro.getEspecie();
			Long numeroAIDF = registro.getNumeroAIDF();
			String serieAIDF = registro.getSerieAIDF();
			String subSerieAIDF = registro.getSubSerieAIDF();
			Long numeroInicial = registro.getNumeroInicial();
			Long numeroFinal = registro.getNumeroFinal();
			Integer quantidadeCancelados = registro.getQuantidadeCancelados();
			String dataEmissao = registro.getDataEmissao();
			BigDecimal valorTotal = registro.getValorTotal();
			Boolean resumoMovimentoDiario = registro.getResumoMovimentoDiario();
			Long numeroAIDFRMD = registro.getNumeroAIDFRMD();
			String serieAIDFRMD = registro.getSerieAIDFRMD();
			String subSerieAIDFRMD = registro.getSubSerieAIDFRMD();
			Integer numeroRMD = registro.getNumeroRMD();

			StringBuilder sb = new StringBuilder();
			sb.append("BPS").append(SEPARADOR);
			sb.append(String.format("%04d", codigoEstabelecimento)).append(SEPARADOR);
			sb.append(formataCaracter(especie, false, 5)).append(SEPARADOR);
			sb.append(formataNumerico(numeroAIDF, true, 25)).append(SEPARADOR);
			sb.append(formataCaracter(serieAIDF, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(subSerieAIDF, false, 3)).append(SEPARADOR);
			sb.append(formataNumerico(numeroInicial, true, 6)).append(SEPARADOR);
			sb.append(formataNumerico(numeroFinal, true, 6)).append(SEPARADOR);
			sb.append(formataNumerico(quantidadeCancelados, true, 9)).append(SEPARADOR);
			sb.append(formataNumerico(numeroInicial, true, 6)).append(SEPARADOR);
			sb.append(formataNumerico(numeroFinal, true, 6)).append(SEPARADOR);
			sb.append(formataCaracter(dataEmissao, true, 8)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			sb.append(resumoMovimentoDiario == null ? "" : resumoMovimentoDiario ? "S" : "N").append(SEPARADOR);
			sb.append(formataNumerico(numeroAIDFRMD, true, 25)).append(SEPARADOR);
			sb.append(formataCaracter(serieAIDFRMD, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(subSerieAIDFRMD, false, 3)).append(SEPARADOR);
			sb.append(formataNumerico(numeroRMD, true, 6)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append("").append(SEPARADOR);
			sb.append("01").append(SEPARADOR);
			sb.append("01").append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 8));

			writer.print(sb.toString() + "\r\n");
		}

	}

	@SuppressWarnings("unused")
	@Deprecated
	private void adicionarRegistroRMDTipoDBP(PrintWriter writer, List<ExportacaoRMDTipoDBP> listaRegistroRMDTipoDBP) {

		for (ExportacaoRMDTipoDBP registro : listaRegistroRMDTipoDBP) {

			String ufDestino = registro.getUfDestino();
			Integer cfop = registro.getCfop();
			BigDecimal valorTotal = registro.getValorTotal();
			BigDecimal valorBaseCalculoICMS = registro.getValorBaseCalculoICMS();
			BigDecimal aliquotaICMS = registro.getAliquotaICMS();
			BigDecimal valorICMS = registro.getValorICMS();
			BigDecimal valorICMSIsento = registro.getValorICMSIsento();
			BigDecimal valorICMSOutros = registro.getValorICMSOutros();
			Integer codigoSituacaoTribColunaB = registro.getCodigoSituacaoTribColunaB();
			String ufOrigem = registro.getUfOrigem();
			Integer municipioestadoOrigem = registro.getMunicipioOrigem();
			String municipioOrigem = municipioestadoOrigem.toString();

			if (municipioOrigem.length() > 5) {
				municipioOrigem = municipioOrigem.substring(municipioOrigem.length() - 5, municipioOrigem.length());
			}

			StringBuilder sb = new StringBuilder();
			sb.append("DBP").append(SEPARADOR);
			sb.append(formataCaracter(ufDestino, true, 2)).append(SEPARADOR);
			sb.append(formataNumerico(cfop, true, 4)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			sb.append(formataValor(valorBaseCalculoICMS, 15)).append(SEPARADOR);
			sb.append(formataValor(aliquotaICMS, 5)).append(SEPARADOR);
			sb.append(formataValor(valorICMS, 15)).append(SEPARADOR);			
			sb.append(formataValor(valorICMSIsento, 15)).append(SEPARADOR);
			sb.append(formataValor(valorICMSOutros, 15)).append(SEPARADOR);
			sb.append(codigoSituacaoTribColunaB == 0 ? "00" : formataNumerico(codigoSituacaoTribColunaB, true, 2))
					.append(SEPARADOR);
			sb.append(formataCaracter(ufOrigem, true, 2)).append(SEPARADOR);
			sb.append(municipioOrigem).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3));

			writer.print(sb.toString() + "\r\n");
		}

	}

	/**
	 * Writes one BPS line per sequence, then calls adicionarRegistroRMDTipoSeqDBP so that the
	 * sequence's DBP lines follow it directly. gerarArquivoRMD counts lines on the assumption of
	 * exactly one BPS line and one line per DBP for each sequence.
	 */
	private void adicionarRegistroRMDTipoSeqBPS(PrintWriter writer,
			List<ExportacaoRMDTipoSeqBPS> listaRegistroRMDTipoBPS) {

		for (ExportacaoRMDTipoSeqBPS registro : listaRegistroRMDTipoBPS) {

			Integer codigoEstabelecimento = registro.getCodigoEstabelecimento();
			String especie = registro.getEspecie();
			String numeroAIDF = registro.getNumeroAIDF();
			String serieAIDF = registro.getSerieAIDF();
			String subSerieAIDF = registro.getSubSerieAIDF();
			Long numeroInicial = registro.getNumeroInicial();
			Long numeroFinal = registro.getNumeroFinal();
			Integer quantidadeCancelados = registro.getQuantidadeCancelados();
			String dataEmissao = registro.getDataEmissao();
			BigDecimal valorTotal = registro.getValorTotal();
			Boolean resumoMovimentoDiario = registro.getResumoMovimentoDiario();
			String numeroAIDFRMD = registro.getNumeroAIDFRMD();
			String serieAIDFRMD = registro.getSerieAIDFRMD();
			String subSerieAIDFRMD = registro.getSubSerieAIDFRMD();
			Integer numeroRMD = registro.getNumeroRMD();
			String infoPadraoBilhetePassagem = registro.getInfoPadraoBilhetePassagem();

			StringBuilder sb = new StringBuilder();
			sb.append("BPS").append(SEPARADOR);
			// Zero-padded to at least four digits, as in the RMD line.
			sb.append(String.format("%04d", codigoEstabelecimento)).append(SEPARADOR);
			sb.append(formataCaracter(especie, false, 5)).append(SEPARADOR);
			sb.append(formataNumerico(numeroAIDF, true, 25)).append(SEPARADOR);
			sb.append(formataCaracter(serieAIDF, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(subSerieAIDF, false, 3)).append(SEPARADOR);
			// The initial and final numbers are written here and again three fields later.
			sb.append(formataNumerico(numeroInicial, true, 6)).append(SEPARADOR);
			sb.append(formataNumerico(numeroFinal, true, 6)).append(SEPARADOR);
			sb.append(formataNumerico(quantidadeCancelados, true, 9)).append(SEPARADOR);
			sb.append(formataNumerico(numeroInicial, true, 6)).append(SEPARADOR);
			sb.append(formataNumerico(numeroFinal, true, 6)).append(SEPARADOR);
			sb.append(formataCaracter(dataEmissao, true, 8)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			// Three states: null gives an empty field, true gives "S", false gives "N".
			sb.append(resumoMovimentoDiario == null ? "" : resumoMovimentoDiario ? "S" : "N").append(SEPARADOR);
			sb.append(formataNumerico(numeroAIDFRMD, true, 25)).append(SEPARADOR);
			sb.append(formataCaracter(serieAIDFRMD, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(subSerieAIDFRMD, false, 3)).append(SEPARADOR);
			// Six-digit zero padding; for example 15 gives "000015".
			sb.append(String.format("%06d", numeroRMD)).append(SEPARADOR);
			// The total appears three times on the line: once in the value field above and in
			// these two fields.
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);

			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 15)).append(SEPARADOR);
			sb.append("").append(SEPARADOR);
			sb.append("01").append(SEPARADOR);
			sb.append("01").append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3)).append(SEPARADOR);
			sb.append(formataCaracter(infoPadraoBilhetePassagem, false, 8));

			writer.print(sb.toString() + "\r\n");

			// Must stay after the print above, so each DBP line follows its own BPS line in the
			// file.
			adicionarRegistroRMDTipoSeqDBP(writer, registro.getListaDBP());
		}
	}

	/**
	 * Writes one DBP line per detail in list order. The difference field is the total minus the
	 * ICMS base, and the origin municipality is cut to its last five digits and printed as plain
	 * text.
	 */
	private void adicionarRegistroRMDTipoSeqDBP(PrintWriter writer, List<ExportacaoRMDTipoSeqDBP> listaRegistroRMDTipoDBP) {

		for (ExportacaoRMDTipoSeqDBP registro : listaRegistroRMDTipoDBP) {

			String ufDestino = registro.getUfDestino();
			Integer cfop = registro.getCfop();
			BigDecimal valorTotal = registro.getValorTotal();
			BigDecimal valorBaseCalculoICMS = registro.getValorBaseCalculoICMS();
			BigDecimal aliquotaICMS = registro.getAliquotaICMS();
			BigDecimal valorICMS = registro.getValorICMS();
			BigDecimal valorICMSIsento = registro.getValorICMSIsento();
			// For example, a total of 100.00 and a base of 80.00 give 20.00, printed with two
			// decimals.
			BigDecimal difValorTotalICMS = valorTotal.subtract(valorBaseCalculoICMS);
			Integer codigoSituacaoTribColunaB = registro.getCodigoSituacaoTribColunaB();
			String ufOrigem = registro.getUfOrigem();
			Integer municipioestadoOrigem = registro.getMunicipioOrigem();
			String municipioOrigem = municipioestadoOrigem.toString();

			// Same trimming rule as the ECF lines: 1234567 becomes "34567", and shorter values are
			// kept as they are.
			if (municipioOrigem.length() > 5) {
				municipioOrigem = municipioOrigem.substring(municipioOrigem.length() - 5, municipioOrigem.length());
			}

			StringBuilder sb = new StringBuilder();
			sb.append("DBP").append(SEPARADOR);
			sb.append(formataCaracter(ufDestino, true, 2)).append(SEPARADOR);
			sb.append(formataNumerico(cfop, true, 4)).append(SEPARADOR);
			sb.append(formataValor(valorTotal, 15)).append(SEPARADOR);
			sb.append(formataValor(valorBaseCalculoICMS, 15)).append(SEPARADOR);
			sb.append(formataValor(aliquotaICMS, 5)).append(SEPARADOR);
			sb.append(formataValor(valorICMS, 15)).append(SEPARADOR);			
			sb.append(formataValor(valorICMSIsento, 15)).append(SEPARADOR);
			sb.append(formataValor(difValorTotalICMS, 15)).append(SEPARADOR);
			sb.append(codigoSituacaoTribColunaB == 0 ? "00" : formataNumerico(codigoSituacaoTribColunaB, true, 2))
					.append(SEPARADOR);
			sb.append(formataCaracter(ufOrigem, true, 2)).append(SEPARADOR);
			// Printed directly, not through a formatting helper, so the digits appear exactly as
			// produced above.
			sb.append(municipioOrigem).append(SEPARADOR);
			sb.append(formataCaracter(VAZIO, false, 3));

			writer.print(sb.toString() + "\r\n");
		}
	}

	/**
	 * Returns the text unchanged apart from turning null into an empty string; the result depends
	 * only on valor, so line fields are delimited only by the separator.
	 */
	private String formataCaracter(String valor, boolean removeMascara, int tamanho) {
		if (valor == null) {
			valor = "";
		}
		return valor;
	}

	/**
	 * Trims leading and trailing whitespace with StringUtils.trim, which returns null for null
	 * input; null then becomes "0", while blank text becomes an empty string.
	 */
	private String formataNumerico(String valor, boolean removeMascara, int tamanho) {
		String retorno = StringUtils.trim(valor);
		if (retorno == null) {
			retorno = "0";
		}
		return retorno;
	}

	/**
	 * Null prints "0"; otherwise the decimal digits of the value, with no padding applied.
	 */
	private String formataNumerico(Long valor, boolean removeMascara, int tamanho) {
		if (valor == null) {
			return "0";
		}
		return formataNumerico(valor.toString(), removeMascara, tamanho);
	}

	/**
	 * Null prints "0"; otherwise the plain decimal digits, for example 5 gives "5".
	 */
	private String formataNumerico(Integer valor, boolean removeMascara, int tamanho) {
		if (valor == null) {
			return "0";
		}
		return formataNumerico(valor.toString(), removeMascara, tamanho);
	}

	/**
	 * Null prints "0" without decimals; otherwise the value is rounded to two decimals half-even,
	 * so 7.125 gives "7.12", 7.135 gives "7.14" and 3 gives "3.00".
	 */
	private String formataValor(BigDecimal valor, int tamanho) {
		if (valor == null) {
			return "0";
		}
		return valor.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
	}
}
