/*
 * Builds a fixed-width text file of ECF fiscal documents in a temp file. It writes one opening
 * record of type 0, then for each ImportacionFiscalVO a header record of type 1 followed by one
 * type 2 record per ItemFiscalVO, and finally a closing record of type 3 with the document and
 * item counts. importacionFiscalECFGenerico drives the run: it calls getAliquotaBaseCalculo for
 * the header's rate and tax fields, montarItensFiscais for each item line, and grabarHeaderItens
 * to write a header with its items. A single running sequence number, starting at 1, numbers every
 * record in write order. Both helper calculations write a rounded value back into each item
 * through setValorItem.
 */
package com.lanbemex.ventaboletos.utilerias.archivointegracion;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SiglaMotivoCancelacion;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SituacaoTributaria;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no state besides the logger; every counter and buffer for a file lives in local variables
 * of the generating method.
 */
public class ArchivoIntegracionECF {

	private static final Logger log = Logger.getLogger(ArchivoIntegracionECF.class);

	/**
	 * Returns the written temp file, or null when creating or opening it throws IOException.
	 * isCancelados chooses the file name prefix ahead of isPendencias, and it also switches every
	 * header to the cancellation layout.
	 */
	public File importacionFiscalECFGenerico(Date inicio, Date fim, Empresa empresa, boolean isNormal, boolean isCancelados, boolean isPendencias, List<ImportacionFiscalVO> list) {
		try {

			String nomeArquivo = "fiscal_ecf_" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");

			if (isCancelados) {
				nomeArquivo = "fiscal_ecf_cancel_" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");
			} else if (isPendencias) {
				nomeArquivo = "fiscal_ecf_pendencias_" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");
			}

			// createTempFile adds its own unique part and the .txt suffix to this prefix, so two
			// runs in the same second still get distinct files.
			File arquivo = File.createTempFile(nomeArquivo, ".txt");

			// The file is written as UTF-8, and each record ends with an explicit CRLF rather than
			// println, so the line ending does not depend on the platform.
			PrintWriter gravarArq = new PrintWriter(new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8"));

			// seq numbers every record in the file: 1 for the opening record, then each header and
			// item in write order, with the closing record last.
			Integer seq = 1;
			String tipoRegistro = "0";
			String cnpjFilial = empresa.getCnpj();
			String brancos371 = StringHelper.preencherStringEspacoEsquerda(null, 371);
			String dataAgora = DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMdd");
			String seqAbertura = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
			String abertura = UtiliteriasFiscal.aberturaDeArquivo(tipoRegistro, dataAgora, cnpjFilial, brancos371, seqAbertura);
			gravarArq.print(abertura + "\r\n");

			Integer qtdDoc = 0;
			Integer qtdItens = 0;

			String header = null;
			List<String> itensDocs = new ArrayList<String>();

			for (ImportacionFiscalVO item : list) {

				// qtdDoc counts one per VO, even for a VO with no items, and ends up in the
				// closing record.
				qtdDoc++;
				header = null;
				itensDocs = new ArrayList<String>();

				tipoRegistro = "1";
				String data = item.getDataEmissao();
				String brancos = StringHelper.preencherStringEspacoEsquerda(null, 202);
				// Falls back to the company's CNPJ when the document carries none.
				String cnpjEcf = item.getCnpjEcf() == null ? cnpjFilial : item.getCnpjEcf();
				String serie = item.getNumImpressora();
				// Keeps only the characters from index 17 on, so a 20-character printer number
				// yields its last three characters; shorter numbers give a three-place blank
				// field.
				if (serie.length() >= 20) {
					serie = serie.substring(17);
					serie = StringHelper.preencherStringEspacoEsquerda(serie, 3);
				} else {
					serie = StringHelper.preencherStringEspacoEsquerda(null, 3);
				}
				String especie = StringHelper.preencherStringEspacoDireita("CF", 5);
				// Client code, branch and payment condition are fixed fields filled with the digit
				// 9 (six, two and three places), and the PIS, Cofins and CSLL totals stay at zero.
				String codigoCliente = StringHelper.preencherStringEsquerda(null, 6, "9");
				String filialCliente = StringHelper.preencherStringEsquerda(null, 2, "9");
				String condicaoPagamento = StringHelper.preencherStringEsquerda(null, 3, "9");
				String valorPIS = StringHelper.preencherZeroEsquerda("", 14);
				String valorCofins = StringHelper.preencherZeroEsquerda("", 14);
				String valorCSLL = StringHelper.preencherZeroEsquerda("", 14);
				String coo = StringHelper.preencherStringEspacoDireita(item.getCoo(), 9);

				// The header's document total and item value fields both carry this same rounded
				// sum.
				BigDecimal valorTotal = UtiliteriasFiscal.arredondar(UtiliteriasFiscal.valorTotalItensECF(item));
				String valorTotalDocumanto = UtiliteriasFiscal.formataEspacosDecimalDireita(valorTotal,14);
				String valorItens = valorTotalDocumanto;
				// Called before the item records are built; it also overwrites each item's
				// valorItem, which montarItensFiscais later recomputes the same way.
				HashMap<String, String> aliquotaBaseCalculo = getAliquotaBaseCalculo(item);
				String aliquota = aliquotaBaseCalculo.get("aliquota");
				String imposto = aliquotaBaseCalculo.get("imposto");
				String totalICMSIsento = aliquotaBaseCalculo.get("totalICMSIsento");
				String totalICMSNaotributado = aliquotaBaseCalculo.get("totalICMSNaotributado");
				String origenUf = StringHelper.preencherStringEspacoEsquerda(item.getOrigenUf(), 2);
				String origen = item.getOrigenId() == null ? "" : item.getOrigenId().toString();
				// Drops the first two digits of a longer id, so origin id 12345 becomes 345,
				// padded to five places; ids of two digits or fewer are padded whole, and a null
				// id is padded from an empty string.
				if (origen.length() > 2) {
					origen = origen.substring(2);
					origen = StringHelper.preencherStringEspacoEsquerda(origen, 5);
				} else {
					origen = StringHelper.preencherStringEspacoEsquerda(origen, 5);
				}
				String destinoUf = StringHelper.preencherStringEspacoEsquerda(item.getDestinoUf(), 2);
				String destino = item.getDestinoId() == null ? "" : item.getDestinoId().toString();
				// Same two-digit trim as the origin, so 98765 becomes 765.
				if (destino.length() > 2) {
					destino = destino.substring(2);
					destino = StringHelper.preencherStringEspacoEsquerda(destino, 5);
				} else {
					destino = StringHelper.preencherStringEspacoEsquerda(destino, 5);
				}

				String motivocancelacion = null;
				String valorMulta = null;
				// Cancelled documents add a 20-character reason and a 15-character fine, and the
				// trailing blanks shrink from 202 to 167, since 20 + 15 + 167 = 202. Otherwise
				// both fields stay null.
				if (isCancelados) {
					// The stored reason text is looked up through SiglaMotivoCancelacion.valueOf,
					// and the result's toString is written, padded to 20.
					SiglaMotivoCancelacion sigla = SiglaMotivoCancelacion.valueOf(item.getMotivocancelacion());
					
					motivocancelacion = StringHelper.preencherStringEspacoEsquerda(sigla.toString(), 20);
					valorMulta = UtiliteriasFiscal.formataZeroDecimal(item.getValorMulta(), 15);
					brancos = StringHelper.preencherStringEspacoEsquerda(null, 167);
				}
				// Advances before the header so the header takes the next free number; for the
				// first document that is 2.
				seq++;
				String status = StringHelper.preencherStringEspacoEsquerda(item.getStatus(), 1);
				String claseServicio = StringHelper.preencherStringEspacoDireita(item.getClaseServicio(), 30);
				String seqHeader = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
				header = UtiliteriasFiscal.headerDocumentoFiscal(tipoRegistro, data, cnpjEcf, coo, serie, especie, codigoCliente, filialCliente, condicaoPagamento, valorTotalDocumanto, valorItens, aliquota, imposto, valorPIS, valorCofins, valorCSLL, totalICMSIsento, totalICMSNaotributado, origenUf, origen, destinoUf, destino, null, null, status, motivocancelacion, valorMulta, brancos, claseServicio, seqHeader);


				// seqItem restarts at 1 for each document and becomes the item's three-digit
				// position.
				int seqItem = 1; 
				for (ItemFiscalVO subItens : item.getItensFiscais()) {

					// seq++ passes the current value and then advances the caller's counter;
					// montarItensFiscais increments its own copy of the boxed Integer, so the item
					// is numbered one above the value passed. Trace: header 2, first item passed 2
					// and written as 3, second passed 3 and written as 4, leaving seq at 4 for the
					// next header to advance to 5.
					String itemDoc = montarItensFiscais(subItens, seq++, seqItem);
					itensDocs.add(itemDoc);
					// qtdItens counts items across all documents for the closing record.
					qtdItens++;
					seqItem++;
				}

				// The header is built before its items but written first, followed by its items,
				// so the file order matches the sequence numbers.
				grabarHeaderItens(gravarArq, header, itensDocs);
			}

			// The closing record carries the last sequence number and six-digit counts of headers
			// and items. With 2 documents of 3 items each, seq ends at 1 + 2 + 6 + 1 = 10.
			tipoRegistro = "3";
			seq++;
			String qtdeDocGerados = StringHelper.preencherZeroEsquerda(qtdDoc.toString(), 6);
			String qtdeItensDocGerados = StringHelper.preencherZeroEsquerda(qtdItens.toString(), 6);
			String brancos381 = StringHelper.preencherStringEspacoEsquerda(null, 381);
			String seqFechamento = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
			String fechamento = UtiliteriasFiscal.fechamentoDeArquivo(tipoRegistro, qtdeDocGerados, qtdeItensDocGerados, brancos381, seqFechamento);
			gravarArq.print(fechamento + "\r\n");

			// Closing flushes the buffered text, so the file is complete before it is returned.
			gravarArq.close();

			return arquivo;
		} catch (IOException e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * Computes the header's four 14-character fields by walking every item. The map is rebuilt for
	 * each item, so each item is computed alone and a later item's result overwrites an earlier
	 * one's; the header shows whichever item wrote each field last. Any field still blank at the
	 * end becomes fourteen zeros. totalICMSIsento is never given a value here, so it always comes
	 * back as zeros.
	 */
	private HashMap<String, String> getAliquotaBaseCalculo(ImportacionFiscalVO fiscal) {
		HashMap<String, String> resp = new HashMap<String, String>();

		String aliquota = null;
		String imposto = null;
		String totalICMSIsento = null;
		String totalICMSNaotributado = null;
		for (ItemFiscalVO item : fiscal.getItensFiscais()) {
			BigDecimal valorItem = BigDecimal.ZERO;
			// The product code picks the value field by the first of TA, TX, PE or SE it contains,
			// checked in that order; a code with none of them, or a null value, leaves the item at
			// zero.
			String codProduto = StringHelper.preencherStringEspacoEsquerda(item.getCodProduto(), 15);
			if (codProduto.indexOf("TA") >= 0) {
				valorItem = item.getValorTarifa() == null ? valorItem : item.getValorTarifa();
				// equals on a BigDecimal also compares scale, so only a zero with scale 0 is
				// replaced here; 0.00 stays zero. This method uses 0.01, as
				// montarItensFiscais does.
				if (valorItem.equals(BigDecimal.ZERO)) {
					valorItem = BigDecimal.ONE.divide(UtiliteriasFiscal.CEM);
				}
			} else if (codProduto.indexOf("TX") >= 0) {
				valorItem = item.getValorEmbarque() == null ? valorItem : item.getValorEmbarque();
			} else if (codProduto.indexOf("PE") >= 0) {
				valorItem = item.getValorPedagio() == null ? valorItem : item.getValorPedagio();
			} else if (codProduto.indexOf("SE") >= 0) {
				valorItem = item.getValorSeguro() == null ? valorItem : item.getValorSeguro();
			}

			try {
				valorItem = UtiliteriasFiscal.arredondar(valorItem);
				// The rounded value passes through formataZeroDecimal and back into a BigDecimal,
				// then is stored on the item, where the tax steps below read it. A formatting or
				// parsing failure is logged and stores zero instead.
				item.setValorItem(new BigDecimal(UtiliteriasFiscal.formataZeroDecimal(valorItem, 15)));
			} catch (Exception e) {
				log.error("ERROR: " + item.toString(), e);
				item.setValorItem(new BigDecimal(UtiliteriasFiscal.formataZeroDecimal(BigDecimal.ZERO, 15)));
			}
			HashMap<String, BigDecimal> aliquotaBaseCalculo = new HashMap<String, BigDecimal>(0);
			// A missing tax code counts as not taxed. A taxed code is seven characters with the
			// TRIBUTADO value at index 2, and its last four characters are the rate digits.
			String repTributado = item.getRepTributado() == null ? SituacaoTributaria.NAO_TRIBUTADO.getValue() : item.getRepTributado();
			if (repTributado.length() == 7 && repTributado.substring(2, 3).equals(SituacaoTributaria.TRIBUTADO.getValue())) {
				String tipoPassagem = item.getTipoPassagem();
				if (tipoPassagem == null) {
					tipoPassagem = "E";
				}

				String key = tipoPassagem + item.getRepTributado().substring(3, 7);

				if (!aliquotaBaseCalculo.containsKey(key)) {
					aliquotaBaseCalculo.put(key, BigDecimal.ZERO);
				}

				// The base is the item value divided by ten times ten, so 50.00 adds 0.50 to its
				// key. Dividing by 100 always gives an exact result, so divide needs no
				// MathContext.
				BigDecimal soma = item.getValorItem().divide(BigDecimal.TEN.multiply(BigDecimal.TEN));

				aliquotaBaseCalculo.put(key, soma.add(aliquotaBaseCalculo.get(key)));
			} else if (repTributado.equals(SituacaoTributaria.NAO_TRIBUTADO.getValue())) {
				BigDecimal soma = item.getValorItem();
				// Uses the item's value as text, left-padded with zeros to 14 only when shorter; a
				// longer value is kept as it is.
				totalICMSNaotributado = soma.toString();
				if (totalICMSNaotributado.length() < 14) {
					totalICMSNaotributado = StringHelper.preencherZeroEsquerda(totalICMSNaotributado, 14);
				}
			}

			for (String key : aliquotaBaseCalculo.keySet()) {
				// Characters 1 to 4 of the key are the rate digits: key E1200 gives 1200, which is
				// converted through double and divided by CEM to get the rate used below.
				aliquota = key.substring(1, 5);

				BigDecimal aliquotaCalc = BigDecimal
						.valueOf(Double.valueOf(aliquota).doubleValue() / UtiliteriasFiscal.CEM.doubleValue());
				aliquotaCalc = UtiliteriasFiscal.arredondar(aliquotaCalc);

				BigDecimal baseCalculo = aliquotaBaseCalculo.get(key);
				baseCalculo = UtiliteriasFiscal.arredondar(baseCalculo);

				// The tax is the base times the rate divided by CEM, rounded, and then both tax
				// and rate are written as 14-character fields.
				BigDecimal valorImposto = baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM));
				valorImposto = UtiliteriasFiscal.arredondar(valorImposto);

				imposto = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 14);
				aliquota = UtiliteriasFiscal.formataZeroDecimal(aliquotaCalc, 14);
			}

			boolean inconsistente = item.getInconsistencia() == null ? false : item.getInconsistencia().booleanValue();
			// An inconsistent tariff item overrides the computed rate and tax. The rate comes from
			// impostoEstado (zero when null) and the base is the full rounded item value, not the
			// value over 100. Both totals are then cleared, so they fall back to zeros.
			if (inconsistente && codProduto.indexOf("TA") >= 0) {
				BigDecimal aliquotaCalc = item.getImpostoEstado() == null ? BigDecimal.ZERO : item.getImpostoEstado();
				aliquotaCalc = UtiliteriasFiscal.arredondar(aliquotaCalc);

				BigDecimal baseCalculo = valorItem;
				baseCalculo = UtiliteriasFiscal.arredondar(baseCalculo);

				BigDecimal valorImposto = baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM));
				valorImposto = UtiliteriasFiscal.arredondar(valorImposto);

				imposto = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 14);
				aliquota = UtiliteriasFiscal.formataZeroDecimal(aliquotaCalc, 14);
				totalICMSIsento = null;
				totalICMSNaotributado = null;
			}
		}

		// isBlank also covers null, so fields that no item set become fourteen zeros.
		if (StringUtils.isBlank(aliquota)) {
			aliquota = StringHelper.preencherZeroEsquerda("", 14);
		}
		if (StringUtils.isBlank(imposto)) {
			imposto = StringHelper.preencherZeroEsquerda("", 14);
		}
		if (StringUtils.isBlank(totalICMSIsento)) {
			totalICMSIsento = StringHelper.preencherZeroEsquerda("", 14);
		}
		if (StringUtils.isBlank(totalICMSNaotributado)) {
			totalICMSNaotributado = StringHelper.preencherZeroEsquerda("", 14);
		}
		resp.put("aliquota", aliquota);
		resp.put("imposto", imposto);
		resp.put("totalICMSIsento", totalICMSIsento);
		resp.put("totalICMSNaotributado", totalICMSNaotributado);
		return resp;
	}

	/**
	 * Builds one type 2 record for a single item. seq is the caller's current number; incrementing
	 * it here changes only this method's copy, so the record gets that value plus one. seqItem is
	 * the item's position within its document. Value, tax and not-taxed total are computed as in
	 * getAliquotaBaseCalculo, but for this item alone and in 15-character fields.
	 */
	private String montarItensFiscais(ItemFiscalVO item, Integer seq, Integer seqItem) {

		String tipoRegistro = "2";
		String tipoPassagem = null;

		String repTributado = item.getRepTributado() == null ? SituacaoTributaria.NAO_TRIBUTADO.getValue() : item.getRepTributado();
		// Only taxed items keep their own passage type; every other item is treated as E.
		if (repTributado.length() == 7 && repTributado.substring(2, 3).equals(SituacaoTributaria.TRIBUTADO.getValue())) {
			tipoPassagem = item.getTipoPassagem();
			if (tipoPassagem == null) {
				tipoPassagem = "E";
			}
		} else {
			tipoPassagem = "E";
		}

		String numItem = StringHelper.preencherZeroEsquerda(seqItem.toString(), 3);
		String cfop = null;
		// Passage type E gives CFOP 6357 and M gives 5357; a taxed item with any other type leaves
		// cfop null.
		if (tipoPassagem.equals("E")) {
			cfop = StringHelper.preencherStringEspacoDireita("6357", 5);
		}else if (tipoPassagem.equals("M")){
			cfop = StringHelper.preencherStringEspacoDireita("5357", 5);
		}
		String codigoTES = StringHelper.preencherStringEsquerda(null, 3, "9");
		String codProduto = StringHelper.preencherStringEspacoEsquerda(item.getCodProduto(), 15);
		String unidade = "UN";
		// The quantity is always one, so the unit value is also written as the total value.
		String quantidade = "001";
		BigDecimal valorItem = BigDecimal.ZERO;

		// Uses the same product-code rule and zero-tariff replacement as getAliquotaBaseCalculo.
		if (codProduto.indexOf("TA") >= 0) {
			valorItem = item.getValorTarifa() == null ? valorItem : item.getValorTarifa();
			if (valorItem.equals(BigDecimal.ZERO)) {
				valorItem = BigDecimal.ONE.divide(UtiliteriasFiscal.CEM);
			}
		} else if (codProduto.indexOf("TX") >= 0) {
			valorItem = item.getValorEmbarque() == null ? valorItem : item.getValorEmbarque();
		} else if (codProduto.indexOf("PE") >= 0) {
			valorItem = item.getValorPedagio() == null ? valorItem : item.getValorPedagio();
		} else if (codProduto.indexOf("SE") >= 0) {
			valorItem = item.getValorSeguro() == null ? valorItem : item.getValorSeguro();
		}
		String valorUnitario = null;
		try {
			valorItem = UtiliteriasFiscal.arredondar(valorItem);
			valorUnitario = UtiliteriasFiscal.formataZeroDecimal(valorItem, 15);
			// The tax calculation below reads this stored value; on failure, both the field and
			// the item get zero.
			item.setValorItem(new BigDecimal(valorUnitario));
		} catch (Exception e) {
			log.error("ERROR: " + item.toString(), e);
			valorUnitario = UtiliteriasFiscal.formataZeroDecimal(BigDecimal.ZERO, 15);
			item.setValorItem(new BigDecimal(valorUnitario));
		}
		String valorTotal = valorUnitario;
		// Rate, tax and totals default to zero strings of 7 and 15 places. They stay that way for
		// an item that matches neither the taxed nor the not-taxed code.
		String aliquotaItem = StringHelper.preencherZeroEsquerda("", 7);
		String impostoItem = StringHelper.preencherZeroEsquerda("", 15);;
		String totalICMSIsentoItem = StringHelper.preencherZeroEsquerda("", 15);;
		String totalICMSNaotributadoItem = StringHelper.preencherZeroEsquerda("", 15);;

		HashMap<String, BigDecimal> aliquotaItens = new HashMap<String, BigDecimal>(0);
		if (repTributado.length() == 7 && repTributado.substring(2, 3).equals(SituacaoTributaria.TRIBUTADO.getValue())) {
			String key = tipoPassagem + item.getRepTributado().substring(3, 7);

			if (!aliquotaItens.containsKey(key)) {
				aliquotaItens.put(key, BigDecimal.ZERO);
			}

			// The base is the item value over 100, so 80.00 gives 0.80. It is then taxed at the
			// key's rate, as in the header.
			BigDecimal soma = item.getValorItem().divide(BigDecimal.TEN.multiply(BigDecimal.TEN));

			aliquotaItens.put(key, soma.add(aliquotaItens.get(key)));
		} else if (repTributado.equals(SituacaoTributaria.NAO_TRIBUTADO.getValue())) {
			BigDecimal soma = item.getValorItem();
			// Not-taxed items carry their value, zero-padded to 15, in the not-taxed total.
			totalICMSNaotributadoItem = StringHelper.preencherZeroEsquerda(soma.toString(), 15);
		}

		for (String key : aliquotaItens.keySet()) {
			aliquotaItem = key.substring(1, 5);

			BigDecimal aliquotaCalc = BigDecimal
					.valueOf(Double.valueOf(aliquotaItem).doubleValue() / UtiliteriasFiscal.CEM.doubleValue());
			aliquotaCalc = UtiliteriasFiscal.arredondar(aliquotaCalc);

			BigDecimal baseCalculo = aliquotaItens.get(key);
			baseCalculo = UtiliteriasFiscal.arredondar(baseCalculo);

			BigDecimal valorImposto = baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM));
			valorImposto = UtiliteriasFiscal.arredondar(valorImposto);

			impostoItem = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 15);
			// The rate field is produced by formataZeroDecimal called with null, while the tax
			// field carries the computed amount.
			aliquotaItem = UtiliteriasFiscal.formataZeroDecimal(null, 7);
		}

		boolean inconsistente = item.getInconsistencia() == null ? false : item.getInconsistencia().booleanValue();
		// Inconsistent tariff items take their tax from impostoEstado applied to the full item
		// value, and their not-taxed total is reset to zeros.
		if (inconsistente && codProduto.indexOf("TA") >= 0) {
			BigDecimal aliquotaCalc = item.getImpostoEstado() == null ? BigDecimal.ZERO : item.getImpostoEstado();
			aliquotaCalc = UtiliteriasFiscal.arredondar(aliquotaCalc);

			BigDecimal baseCalculo = valorItem;
			baseCalculo = UtiliteriasFiscal.arredondar(baseCalculo);

			BigDecimal valorImposto = baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM));
			valorImposto = UtiliteriasFiscal.arredondar(valorImposto);

			impostoItem = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 15);
			aliquotaItem = UtiliteriasFiscal.formataZeroDecimal(null, 7);
			totalICMSNaotributadoItem = StringHelper.preencherZeroEsquerda("", 15);
		}

		// PIS, Cofins, CSLL and ISS rates and values are always zero in item records.
		String aliquotaPIS = StringHelper.preencherZeroEsquerda("", 7);
		String valorPIS = StringHelper.preencherZeroEsquerda("", 15);
		String aliquotaCofins = StringHelper.preencherZeroEsquerda("", 7);
		String valorCofins = StringHelper.preencherZeroEsquerda("", 15);
		String aliquotaCSLL = StringHelper.preencherZeroEsquerda("", 7);
		String valorCSLL = StringHelper.preencherZeroEsquerda("", 15);
		String aliquotaISS = StringHelper.preencherZeroEsquerda("", 7);
		String valorISS =  StringHelper.preencherZeroEsquerda("", 15);
		// PDV number, printer serial, model and cash register are right-padded to 10, 20, 40 and
		// 10 characters.
		String numeroPDV = StringHelper.preencherStringEspacoDireita(item.getNumpdv(), 10);
		String numeroSeriePDV = StringHelper.preencherStringEspacoDireita(item.getNumImpressora(), 20);
		String modeloImpressora = StringHelper.preencherStringEspacoDireita(item.getModeloImpressora(), 40);
		String numCaixa = StringHelper.preencherStringEspacoDireita(item.getNumCaixa(), 10);
 		String status = StringHelper.preencherStringEspacoEsquerda(item.getStatus(), 1);

		String coo = null;
		String serie = null;
		coo = StringHelper.preencherStringEspacoDireita(item.getCoo(), 9);
		serie = item.getNumImpressora();
		// Uses the same series rule as the header, so a document's header and its items carry the
		// same series.
		if (serie.length() >= 20) {
			serie = serie.substring(17);
			serie = StringHelper.preencherStringEspacoEsquerda(serie, 3);
		} else {
			serie = StringHelper.preencherStringEspacoEsquerda(null, 3);
		}

		String brancos99 = StringHelper.preencherStringEspacoEsquerda(null, 99);
		// Only the local copy advances here; the caller advances its own counter separately, which
		// keeps the two in step.
		seq++;
		String sequencial = StringHelper.preencherZeroEsquerda(seq.toString(), 6);

		String itemDoc = UtiliteriasFiscal.itensDocumentoFiscal(tipoRegistro, numItem, cfop, codigoTES, codProduto, unidade, quantidade, valorUnitario, valorTotal, aliquotaItem, impostoItem, aliquotaPIS, valorPIS, aliquotaCofins, valorCofins, aliquotaCSLL, valorCSLL, aliquotaISS, valorISS, totalICMSIsentoItem, totalICMSNaotributadoItem, numeroPDV, numeroSeriePDV, modeloImpressora, numCaixa, status, coo, serie, brancos99, sequencial);

		return itemDoc;
	}

	/**
	 * Writes one document: its header line, then its item lines in list order, each ending with
	 * CRLF.
	 */
	private void grabarHeaderItens(PrintWriter gravarArq, String header, List<String> itensDocs) {
		gravarArq.print(header + "\r\n");

		for (String doc : itensDocs) {
			gravarArq.print(doc + "\r\n");
		}

	}
}
