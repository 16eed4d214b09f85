/*
 * Builds a temporary UTF-8 text file of fixed-width fiscal integration records for manually issued
 * tickets, with each line ending in CRLF. importacionFiscalECFManual writes one opening record of
 * type "0". For each ticket it then writes a header record of type "1", followed by that ticket's
 * item records of type "2". A closing record of type "3" carries the document and item counts.
 * agruparItensFiscaisManual first attaches toll, insurance, boarding-fee and fare sub-items to
 * each ticket, and montarItensFiscaisManual turns them into item lines. One running counter, seq,
 * numbers every line consecutively from 1, and the caller and montarItensFiscaisManual must
 * advance it in step.
 */
package com.lanbemex.ventaboletos.utilerias.archivointegracion;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionManualFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SubItens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Classe responsavel por gerar o arquivo de integracao fiscal 
 * da venda do boleto manual.
 *  
 */

public class ArchivoIntegracionECFManual {

	/**
	 * The Constant Logger.
	 */
	private static final Logger log = Logger.getLogger(ArchivoIntegracionECFManual.class);

	/**
	 * Importacion fiscal ECF manual.
	 *
	 * metodo principal
	 * 
	 * Gera o arquivo de acordo com o layout padrao, passando somente os registros
	 * sem tratamento de redução Z (boleto manual não preenche informações referente a equipamento e redução z), 
	 * pois não têm equipamento nem redução z.
	 *
	 * @param inicio the inicio
	 * @param fim the fim
	 * @param empresa the empresa
	 * @param listManual the list manual
	 * @return the file
	 */
	public File importacionFiscalECFManual(Date inicio, Date fim, Empresa empresa, 
			List<ImportacionManualFiscalVO> listManual) {
		try {
			String nomeArquivo = "fiscal_ecf_manual_" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");
			// createTempFile treats nomeArquivo only as a prefix: it adds a generated part before
			// ".txt" and creates the file in the default temporary directory.
			File arquivo = File.createTempFile(nomeArquivo, ".txt");
			// PrintWriter's print methods do not throw IOException, so the catch below only sees
			// failures from creating the temp file or opening the stream.
			PrintWriter gravarArq = new PrintWriter(
					new OutputStreamWriter(new FileOutputStream(arquivo),"UTF-8"));
			// seq is an Integer, so it is immutable; increments made inside
			// montarItensFiscaisManual change only that method's copy, and this method mirrors
			// them.
			Integer seq = 1;
			String cnpjFilial = empresa.getCnpj();
			String brancos371 = StringHelper.preencherStringEspacoEsquerda(null, 371);
			String dataAgora = DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMdd");
			String sequencial = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
			String abertura = UtiliteriasFiscal.aberturaDeArquivo("0", dataAgora, cnpjFilial, brancos371, sequencial);
			gravarArq.print(abertura + "\r\n");
			Integer qtdDoc = 0;
			Integer qtdItens = 0;
			inicio = DateUtil.inicioFecha(inicio);
			fim = DateUtil.fimFecha(fim);
			// The returned list holds the same ticket objects in input order, now carrying
			// sub-items; tickets are not merged.
			List<ImportacionManualFiscalVO> list = agruparItensFiscaisManual(listManual);
			for (ImportacionManualFiscalVO imf : list) {
				qtdDoc++;
				String data = imf.getDataEmissao();
				String coo = StringHelper.preencherZeroEsquerda(imf.getCoo(), 9);
				String serie = StringHelper.preencherStringEspacoEsquerda(imf.getSerie(), 3);
				// Document species is always "RMD"; client code, branch and payment condition are
				// filled entirely with 9s.
				String especie = StringHelper.preencherStringEspacoDireita("RMD", 5);
				String codigoCliente = StringHelper.preencherStringEsquerda(null, 6, "9");
				String filialCliente = StringHelper.preencherStringEsquerda(null, 2, "9");
				String condicaoPagamento = StringHelper.preencherStringEsquerda(null, 3, "9");
				// The document total is the fare plus the other, toll, insurance and boarding-fee
				// amounts, rounded; the same string is sent as both the document value and the
				// items value.
				BigDecimal valorTotal = UtiliteriasFiscal.arredondar(calculaValorTotalECFManual(imf));
				String valorTotalDocumanto = UtiliteriasFiscal.formataEspacosDecimalDireita(valorTotal, 14);
				String valorItens = valorTotalDocumanto;
				// The field passed as the ICMS base receives the rounded getIcms value, or zero
				// when that is null.
				BigDecimal valorICMS = imf.getIcms() == null ? BigDecimal.ZERO : UtiliteriasFiscal.arredondar(imf.getIcms());
				String baseCalICMS = UtiliteriasFiscal.formataZeroDecimal(valorICMS, 14);
				BigDecimal aliquotaCalc = imf.getIcms() == null ? BigDecimal.ZERO : UtiliteriasFiscal.arredondar(imf.getIcms());
				BigDecimal baseCalculo = UtiliteriasFiscal.arredondar(imf.getValorTotal());
				// The ICMS amount is the rounded fare times the getIcms value divided by
				// UtiliteriasFiscal.CEM, then rounded again.
				BigDecimal valorImposto = UtiliteriasFiscal.arredondar(baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM)));
				String valorTotalICMS = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 14);
				// Manual tickets report PIS, Cofins, CSLL, exempt and non-taxed document totals as
				// zero-filled 14-digit fields.
				String valorPIS = StringHelper.preencherZeroEsquerda("", 14);
				String valorCofins = StringHelper.preencherZeroEsquerda("", 14);
				String valorCSLL = StringHelper.preencherZeroEsquerda("", 14);
				String totalICMSIsento = StringHelper.preencherZeroEsquerda("", 14);
				String totalICMSNaotributado = StringHelper.preencherZeroEsquerda("", 14);
				
				String origenUf = StringHelper.preencherStringEspacoEsquerda(imf.getOrigenUf(), 2);
				// When the id has more than two digits, the first two characters are dropped and
				// the rest is left-padded to 5; e.g. 1234567 becomes "34567", while 12 is only
				// padded.
				String origen = imf.getOrigenId().toString();
				if(origen.length() > 2) {
					origen = origen.substring(2);
					origen = StringHelper.preencherStringEspacoEsquerda(origen, 5);
				} else {
					origen = StringHelper.preencherStringEspacoEsquerda(origen, 5);
				}
				
				String destinoUf = StringHelper.preencherStringEspacoEsquerda(imf.getDestinoUf(), 2);
				// Destination id follows the same rule as origin: ids longer than two digits lose
				// their first two characters before padding to 5.
				String destino = imf.getDestinoId().toString();
				if(destino.length() > 2) {
					destino = destino.substring(2);
					destino = StringHelper.preencherStringEspacoEsquerda(destino, 5);
				} else {
					destino = StringHelper.preencherStringEspacoEsquerda(destino, 5);
				}
				
				String subSerie = StringHelper.preencherStringEspacoEsquerda(imf.getSubSerie(), 2);
				String aidf = StringHelper.preencherStringEspacoEsquerda(imf.getAidf(), 30);
				String status = StringHelper.preencherStringEspacoEsquerda(imf.getStatus(), 1);
				String claseServicio = StringHelper.preencherStringEspacoDireita(imf.getClaseServicio(), 30);
				String brancos170 = StringHelper.preencherStringEspacoEsquerda(null, 170);
				// The header takes the next sequence number after the previous line, whether that
				// was the opening or an item.
				seq++;
				sequencial = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
				
				String header = UtiliteriasFiscal.headerDocumentoFiscal(
						"1",
						data,
						cnpjFilial,
						coo,
						serie,
						especie,
						codigoCliente,
						filialCliente,
						condicaoPagamento,
						valorTotalDocumanto,
						valorItens,
						baseCalICMS,
						valorTotalICMS,
						valorPIS,
						valorCofins,
						valorCSLL,
						totalICMSIsento,
						totalICMSNaotributado,
						origenUf,
						origen,
						destinoUf,
						destino,
						subSerie,
						aidf,
						status,
						null,
						null,
						brancos170,
						claseServicio,
						sequencial);
				gravarArq.print(header + "\r\n");
				// Trace with two sub-items: the header has seq 2, and the method numbers the items
				// 3 and 4 from its own copy. This loop then raises seq to 4, so the next header
				// gets 5.
				for (String itemDoc : montarItensFiscaisManual(imf, imf.getSubItens(), seq)) {
					qtdItens++;
					gravarArq.print(itemDoc + "\r\n");
					seq++;
				}
			}
			// After the loop, seq equals the last number used, so the closing line gets the next
			// one.
			seq++;
			String qtdeDocGerados = StringHelper.preencherZeroEsquerda(qtdDoc.toString(), 6);
			String qtdeItensDocGerados = StringHelper.preencherZeroEsquerda(qtdItens.toString(), 6);
			String brancos381 = StringHelper.preencherStringEspacoEsquerda(null, 381);
			sequencial = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
			String fechamento = UtiliteriasFiscal.fechamentoDeArquivo("3", qtdeDocGerados, qtdeItensDocGerados, 
					brancos381, sequencial);
			gravarArq.print(fechamento + "\r\n");
			gravarArq.close();
			return arquivo;
		} catch (IOException e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * Calcula valor total ECF manual.
	 *
	 * @param imf the imf
	 * @return the big decimal
	 */
	private BigDecimal calculaValorTotalECFManual(ImportacionManualFiscalVO imf) {
		// Example: fare 50.00, other null, toll 3.20, insurance 1.00, boarding fee 2.50 gives
		// 56.70. Null extras count as zero, but the fare is added without a null check.
		BigDecimal valorTotal = BigDecimal.ZERO;
		valorTotal = valorTotal.add(imf.getValorTotal());
		valorTotal = valorTotal.add(imf.getImporteoutros() == null ? BigDecimal.ZERO : imf.getImporteoutros());
		valorTotal = valorTotal.add(imf.getImportepedagio() == null ? BigDecimal.ZERO : imf.getImportepedagio());
		valorTotal = valorTotal.add(imf.getImporteseguro() == null ? BigDecimal.ZERO : imf.getImporteseguro());
		valorTotal = valorTotal.add(imf.getImportetaxaembarque() == null ? BigDecimal.ZERO : imf.getImportetaxaembarque());
		return valorTotal;
	}

	/**
	 * Montar itens fiscais manual.
	 *
	 * @param imf the imf
	 * @param itensFiscais the itens fiscais
	 * @param seq the seq
	 * @return the list
	 */
	private List<String> montarItensFiscaisManual(ImportacionManualFiscalVO imf, 
			List<SubItens> itensFiscais, Integer seq) {
		// Item numbers restart at 001 for each ticket and follow the sub-item order.
		List<String> itensDocs = new ArrayList<String>();
		Integer num = 0;
		for (SubItens item : itensFiscais) {
			num++;
			String numItem = StringHelper.preencherZeroEsquerda(num.toString(), 3);
			String cfop = null;
			// The CFOP is 6357 when the origin and destination state ids differ and 5357 when they
			// match, right-padded to 5.
			if(imf.getEstadoIdOrigen() != imf.getEstadoIdDestino()) {
				cfop = StringHelper.preencherStringEspacoDireita("6357", 5);
			} else {
					cfop = StringHelper.preencherStringEspacoDireita("5357", 5);
			}
			String codigoTES = StringHelper.preencherStringEsquerda(null, 3, "9");
			// A product code set on the ticket overrides the sub-item's own code, so every item of
			// that ticket then carries the same code.
			String prod = imf.getCodProduto() == null ? item.getCodProduto() : imf.getCodProduto();
			String codProduto = StringHelper.preencherStringEspacoEsquerda(prod, 15);
			String unidade = "UN";
			// Quantity is always 001, so the unit value and total value fields are both the
			// rounded sub-item value.
			String quantidade = "001";
			BigDecimal valorItem = UtiliteriasFiscal.arredondar(item.getValor());
			String valorUnitario = UtiliteriasFiscal.formataZeroDecimal(valorItem, 15);
			String valorTotal = UtiliteriasFiscal.formataZeroDecimal(valorItem, 15);
			String aliquotaItem = UtiliteriasFiscal.formataZeroDecimal(null, 7);
			String impostoItem = UtiliteriasFiscal.formataZeroDecimal(null, 15);
			String totalICMSIsentoItem = StringHelper.preencherZeroEsquerda("", 15);
			String totalICMSNaotributadoItem = StringHelper.preencherZeroEsquerda("", 15);
			// Only items whose padded product code contains "TA", such as the fare sub-item, get
			// an ICMS amount, computed from the ticket's fare and rate. All other items put their
			// full value in the non-taxed field; e.g. a 3.20 toll reports zero tax and 3.20
			// non-taxed.
			if(codProduto.indexOf("TA") >= 0) {
				BigDecimal aliquotaCalc = UtiliteriasFiscal.arredondar(imf.getIcms() == null ? BigDecimal.ZERO : imf.getIcms());
				BigDecimal baseCalculo = UtiliteriasFiscal.arredondar(imf.getValorTotal() == null ? BigDecimal.ZERO : imf.getValorTotal());
				BigDecimal valorImposto = UtiliteriasFiscal.arredondar(baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM)));
				impostoItem = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 15);
			} else {
				totalICMSNaotributadoItem = StringHelper.preencherZeroEsquerda(valorTotal, 15);
			}
			// PIS, Cofins, CSLL and ISS rates and amounts are always zero-filled on manual items.
			String aliquotaPIS = StringHelper.preencherZeroEsquerda("", 7);
			String valorPIS = StringHelper.preencherZeroEsquerda("", 15);
			String aliquotaCofins = StringHelper.preencherZeroEsquerda("", 7);
			String valorCofins = StringHelper.preencherZeroEsquerda("", 15);
			String aliquotaCSLL = StringHelper.preencherZeroEsquerda("", 7);
			String valorCSLL = StringHelper.preencherZeroEsquerda("", 15);
			String aliquotaISS = StringHelper.preencherZeroEsquerda("", 7);
			String valorISS = StringHelper.preencherZeroEsquerda("", 15);
			// Point-of-sale, printer serial, printer model and cash-register fields are copied
			// from the ticket, right-padded to 10, 20, 40 and 10.
			String numeroPDV = StringHelper.preencherStringEspacoDireita(imf.getNumpdv(), 10);
			String numeroSeriePDV = StringHelper.preencherStringEspacoDireita(imf.getNumImpressora(), 20);
			String modeloImpressora = StringHelper.preencherStringEspacoDireita(imf.getModeloImpressora(), 40);
			String numCaixa = StringHelper.preencherStringEspacoDireita(imf.getNumCaixa(), 10);
			String status = StringHelper.preencherStringEspacoEsquerda(imf.getStatus(), 1);
			
			// Incrementing before formatting makes the first item follow the header's number
			// directly.
			seq++;
			String sequencial = StringHelper.preencherZeroEsquerda(seq.toString(), 6);
			String brancos111 = StringHelper.preencherStringEspacoDireita(null, 111);
			
			String itemDoc = UtiliteriasFiscal.itensDocumentoFiscal(
					"2",
					numItem,
					cfop,
					codigoTES,
					codProduto,
					unidade,
					quantidade,
					valorUnitario,
					valorTotal,
					aliquotaItem,
					impostoItem,
					aliquotaPIS,
					valorPIS,
					aliquotaCofins,
					valorCofins,
					aliquotaCSLL,
					valorCSLL,
					aliquotaISS,
					valorISS,
					totalICMSIsentoItem,
					totalICMSNaotributadoItem,
					numeroPDV,
					numeroSeriePDV,
					modeloImpressora,
					numCaixa,
					status,
					null,
					null,
					brancos111,
					sequencial);
			itensDocs.add(itemDoc);
		}
		return itensDocs;
	}

	/**
	 * Agrupar itens fiscais manual.
	 *
	 * @param list the list
	 * @return the list
	 */
	private List<ImportacionManualFiscalVO> agruparItensFiscaisManual(List<ImportacionManualFiscalVO> list) {
		// Sub-items are built in a fixed order: toll, insurance, boarding fee, fare. Toll,
		// boarding fee and fare are added whenever they are non-null, even at zero, but insurance
		// only when it is positive; e.g. insurance 0.00 yields no "SE" item.
		List<ImportacionManualFiscalVO> aux = new ArrayList<ImportacionManualFiscalVO>();
		for (ImportacionManualFiscalVO imf : list) {
			List<SubItens> itens = new ArrayList<SubItens>();
			if(imf.getImportepedagio() != null) {
				itens.add(new SubItens(imf.getImportepedagio(), "00000000000-PE"));
			}
			if(imf.getImporteseguro() != null && imf.getImporteseguro().signum() > BigDecimal.ZERO.intValue()) {
				itens.add(new SubItens(imf.getImporteseguro(), "00000000000-SE"));
			}
			if(imf.getImportetaxaembarque() != null) {
				itens.add(new SubItens(imf.getImportetaxaembarque(), "00000000000-TX"));
			}
			if(imf.getValorTotal() != null) {
				itens.add(new SubItens(imf.getValorTotal(), "00000000000-TA"));
			}
			// This replaces any sub-items already on the ticket and mutates the caller's object in
			// place.
			imf.setSubItens(itens);
			aux.add(imf);
		}
		return aux;
	}
	
}
