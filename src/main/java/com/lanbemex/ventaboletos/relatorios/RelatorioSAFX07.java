/*
 * Turns a list of XML documents with infBPe, ide, emit and imp data into a one-sheet XLSX workbook
 * and returns its bytes. gerarRelatorio writes a bold header row of 54 titles, then parses each
 * map's "xml" entry and writes one row of text cells through criarCelula. Each cell is either a
 * fixed code or a value read by XPath, with amounts padded by formatarValor, dates cut by
 * formatarData and extra charges summed by buscarSomaOutrasDespesas. Any exception during the run
 * is logged and the method returns null instead of a partial workbook.
 */
package com.lanbemex.ventaboletos.relatorios;

import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RelatorioSAFX07 {

	private static final String CNPJ_AGUIA = "27486182000109";

	private static Logger log = Logger.getLogger(RelatorioSAFX07.class);

	/**
	 * Each map must hold the document under "xml" and may hold "isCancelamento"; only the exact
	 * string "1" marks a cancelled row, and a missing key counts as not cancelled.
	 */
	public byte[] gerarRelatorio(String nomeRelatorio, List<Map<String, String>> xmls) {
		// Titles in array order match the cell positions 0 to 53 written for each data row, so
		// adding or moving a column means changing both places together.
		String[] headers = new String[] { 
				"Código da Empresa",
				"Código do Estabelecimento",
				"Movimento Entrada/Saída",
				"Normal ou Devolução",
				"Tipo do Documento",
				"Indicador Pessoa Física/Jurídica",
				"Código/Destinatário/Emitente/Remetente",
				"Número do Documento Fiscal/ Número do Mapa Resumo de Caixa",
				"Série do Documento Fiscal",
				"Data de Emissão",
				"Classificação do Documento Fiscal",
				"Modelo de Documento",
				"Código Fiscal",
				"Natureza de Operação",
				"Data de Saída/Recebimento",
				"Valor dos Produtos / Serviços",
				"Valor Total do Documento Fiscal",
				"Valor do Frete",
				"Valor de Outras Despesas",
				"Valor Descontos",
				"Conta Contábil",
				"Alíquota ICMS",
				"Valor ICMS",
				"Base ICMS Tributada",
				"Indicador do Tipo de Frete",
				"Base PIS",
				"Valor PIS",
				"Base COFINS",
				"Valor COFINS",
				"UF Origem",
				"Tipo de Dispositivo de Segurança",
				"UF Destino", 
				"Valor Alíquota PIS",
				"Valor Alíquota COFINS",
				"Código da Situação do Documento",
				"Código Situação Tributária “A”",
				"Código Situação Tributária “B”",
				"Município Origem",
				"Município Destino",
				"Chave de Acesso da NF-Eletrônica",
				"Código Modelo NF",
				"Data de Lançamento na EFD-PIS/PASEP-COFINS",
				"Código Situação Tributária PIS",
				"Código Situação Tributária COFINS",
				"Valor Total Adicional",
				"Valor da Retenção Previdenciária relativo a Serviços Subempreitados",
				"Valor do Serviço Prestado em Condições Especiais para 15 anos",
				"Valor do Serviço Prestado em Condições Especiais para 20 anos",
				"Valor do Serviço Prestado em Condições Especiais para 25 anos",
				"Valor Total do IPI Devolvido",
				"Valor SEST",
				"Valor SENAT",
				"Energia injetada",
				"Outras Deduções"
		};

		XSSFWorkbook workbook = null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			workbook = new XSSFWorkbook();
			// The sheet name comes straight from the caller, so any name POI rejects ends in the
			// catch block and a null result.
			XSSFSheet sheet = workbook.createSheet(nomeRelatorio);

			Font headerFont = workbook.createFont();
			headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);

			CellStyle headerCellStyle = workbook.createCellStyle();
			headerCellStyle.setFont(headerFont);
			headerCellStyle.setBorderTop(CellStyle.BORDER_MEDIUM);
			headerCellStyle.setBorderBottom(CellStyle.BORDER_MEDIUM);
			headerCellStyle.setBorderLeft(CellStyle.BORDER_MEDIUM);
			headerCellStyle.setBorderRight(CellStyle.BORDER_MEDIUM);
			headerCellStyle.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
			headerCellStyle.setFillPattern(CellStyle.SPARSE_DOTS);
			headerCellStyle.setAlignment(CellStyle.ALIGN_CENTER);
			headerCellStyle.setVerticalAlignment(CellStyle.VERTICAL_BOTTOM);
			
			// Row 0 holds the titles, which is why data rows start at rowIndex 1.
			Row headerRow = sheet.createRow(0);
			headerRow.setHeightInPoints(40);
			
			CellStyle estiloCentralizado = workbook.createCellStyle();
			estiloCentralizado.setAlignment(CellStyle.ALIGN_CENTER);
			estiloCentralizado.setVerticalAlignment(CellStyle.VERTICAL_BOTTOM);
			
			for (int i = 0; i < headers.length; i++) {
				Cell cell = headerRow.createCell(i);
				cell.setCellStyle(estiloCentralizado);
				cell.setCellValue(headers[i]);
				cell.setCellStyle(headerCellStyle);
				// Sizing here fits each column to its title only, because no data rows exist yet.
				sheet.autoSizeColumn(i);
			}

			// One XPath instance serves every document. A string evaluate on a missing node yields
			// an empty string, not null, so absent tags flow on as blanks.
			XPath xpath = XPathFactory.newInstance().newXPath();
			
			int rowIndex = 1;
			
			for (Map<String, String> xmlString : xmls) {
				boolean isCancelamento = "1".equals(xmlString.get("isCancelamento"));
				String xml = xmlString.get("xml");
				
				// DOCTYPE bloqueado para evitar entidades externas
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				// With this feature set, any input that carries a DOCTYPE fails to parse, and the
				// whole report returns null rather than skipping that one row.
				documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document doc = documentBuilderFactory
						.newDocumentBuilder()
						.parse(new InputSource(new StringReader(xml)));
				
				Row row = sheet.createRow(rowIndex++);
				sheet.autoSizeColumn(rowIndex);
				row.setRowStyle(estiloCentralizado);
				
				// linha do relatorio
				String cnpjEmitente = xpath.evaluate("//emit/CNPJ", doc);
				// Rows whose emitter CNPJ equals the CNPJ_AGUIA constant get company code VA1; all
				// other emitters, including a blank one, get SL1.
				criarCelula(estiloCentralizado, row, 0, CNPJ_AGUIA.equals(cnpjEmitente) ? "VA1" : "SL1");
				// A 14-digit CNPJ has its four branch digits at positions 8 to 11, e.g.
				// 12345678000199 gives 0001; shorter or blank values fall back to the same 0001.
				criarCelula(estiloCentralizado, row, 1, cnpjEmitente.length() >= 14 ? cnpjEmitente.substring(8, 12) : "0001");
				criarCelula(estiloCentralizado, row, 2, "9");
				criarCelula(estiloCentralizado, row, 3, xpath.evaluate("//ide/tpEmis", doc));

				String chaveBPe = xpath.evaluate("//infBPe/@Id", doc);
				criarCelula(estiloCentralizado, row, 4, chaveBPe.replace("BPe", ""));
				criarCelula(estiloCentralizado, row, 5, "2");
				criarCelula(estiloCentralizado, row, 6, cnpjEmitente);
				criarCelula(estiloCentralizado, row, 7, xpath.evaluate("//ide/nBP", doc));
				criarCelula(estiloCentralizado, row, 8, xpath.evaluate("//ide/serie", doc));
				String dataEmissao = xpath.evaluate("//ide/dhEmi", doc);
				criarCelula(estiloCentralizado, row, 9, formatarData(dataEmissao));
				criarCelula(estiloCentralizado, row, 10, "4");
				criarCelula(estiloCentralizado, row, 11, xpath.evaluate("//ide/mod", doc));
				
				String ufOrigem = xpath.evaluate("//ide/UFIni", doc);
				String ufDestino = xpath.evaluate("//ide/UFFim", doc);
				
				// Equal origin and destination UF select 5357, different ones select 6357; column
				// 13 repeats the same choice.
				criarCelula(estiloCentralizado, row, 12, ufOrigem.equals(ufDestino) ? "5357" : "6357");
				criarCelula(estiloCentralizado, row, 13, ufOrigem.equals(ufDestino) ? "5357" : "6357");

				String dataEmbarque = xpath.evaluate("//infPassagem/dhEmb", doc);
				criarCelula(estiloCentralizado, row, 14, formatarData(dataEmbarque));
				
				String vBP = xpath.evaluate("//infValorBPe/vBP", doc);
				criarCelula(estiloCentralizado, row, 15, formatarValor(vBP, 17));

				String valorTotal = xpath.evaluate("//infValorBPe/vPgto", doc);
				criarCelula(estiloCentralizado, row, 16, formatarValor(valorTotal, 17));
				criarCelula(estiloCentralizado, row, 17, "0000000000000000");
				
				Double somaOutrasDespesas = buscarSomaOutrasDespesas(xpath, doc);
				// The double sum is rounded half-up to two places before padding, e.g. 2.5 plus
				// 1.25 gives 3.75, stored as 00000000000000375.
				criarCelula(estiloCentralizado, row, 18, formatarValor(BigDecimal.valueOf(somaOutrasDespesas).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), 17));
				
				String valorDesconto = xpath.evaluate("//infValorBPe/vDesconto", doc);
				criarCelula(estiloCentralizado, row, 19, formatarValor(valorDesconto, 17));
				criarCelula(estiloCentralizado, row, 20, "312141");

				String aliquotaICMS = xpath.evaluate("//imp/ICMS/ICMS00/pICMS", doc);
				criarCelula(estiloCentralizado, row, 21, formatarValor(aliquotaICMS, 17));
				
				String valorICMS = xpath.evaluate("//imp/ICMS/ICMS00/vICMS", doc);
				criarCelula(estiloCentralizado, row, 22, formatarValor(valorICMS, 17));
				
				String baseICMS = xpath.evaluate("//imp/ICMS/ICMS00/vBC", doc);
				criarCelula(estiloCentralizado, row, 23, formatarValor(baseICMS, 17));
				
				criarCelula(estiloCentralizado, row, 24, "0");
				
				// Blank base or ICMS values count as zero, so documents without ICMS00 still yield
				// a PIS/COFINS base of zero instead of a parse error.
				BigDecimal vbc = StringUtils.isBlank(baseICMS) ? BigDecimal.ZERO : MoneyHelper.instanciar(baseICMS);
				BigDecimal vICMS = StringUtils.isBlank(valorICMS) ? BigDecimal.ZERO : MoneyHelper.instanciar(valorICMS);
				// The PIS and COFINS base is the ICMS base minus the ICMS amount, e.g. 100.00
				// minus 12.00 gives 88.00; columns 25 and 27 both show this same base.
				BigDecimal basePIS = MoneyHelper.subtrair(vbc, vICMS);
				criarCelula(estiloCentralizado, row, 25, formatarValor(basePIS.toString(), 17));
				
				// PIS is the base times 0.0065 and COFINS below is the base times 0.03, with scale
				// and rounding left to MoneyHelper, so the digit count written depends on its
				// result.
				BigDecimal valorPIS = MoneyHelper.multiplicar(basePIS, MoneyHelper.instanciar("0.0065"));
				criarCelula(estiloCentralizado, row, 26, formatarValor(valorPIS.toString(), 17));
				criarCelula(estiloCentralizado, row, 27, formatarValor(basePIS.toString(), 17));
				
				BigDecimal valorCofins = MoneyHelper.multiplicar(basePIS, MoneyHelper.instanciar("0.03"));
				criarCelula(estiloCentralizado, row, 28, formatarValor(valorCofins.toString(), 17));
				criarCelula(estiloCentralizado, row, 29, ufOrigem);
				criarCelula(estiloCentralizado, row, 30, "12");
				criarCelula(estiloCentralizado, row, 31, ufDestino);
				criarCelula(estiloCentralizado, row, 32, "0006500");
				criarCelula(estiloCentralizado, row, 33, "0003000");
				criarCelula(estiloCentralizado, row, 34, isCancelamento ? "02" : "00");
				criarCelula(estiloCentralizado, row, 35, "0");
				criarCelula(estiloCentralizado, row, 36, xpath.evaluate("//imp/ICMS/ICMS00/CST", doc));
				
				String cMunIni = xpath.evaluate("//ide/cMunIni", doc);
				criarCelula(estiloCentralizado, row, 37, cMunIni);

				String cMunFim = xpath.evaluate("//ide/cMunFim", doc);
				criarCelula(estiloCentralizado, row, 38, cMunFim);
				
				// Unlike column 4, this takes the first Id attribute anywhere in the document,
				// which is the same value only when infBPe's Id comes first in document order.
				String chave = xpath.evaluate("//@Id", doc);
				criarCelula(estiloCentralizado, row, 39, chave.replace("BPe", ""));
				criarCelula(estiloCentralizado, row, 40, xpath.evaluate("//ide/mod", doc));
				criarCelula(estiloCentralizado, row, 41, formatarData(dataEmissao));
				criarCelula(estiloCentralizado, row, 42, "01");
				criarCelula(estiloCentralizado, row, 43, "01");
				criarCelula(estiloCentralizado, row, 44, "00000000000000000");
				criarCelula(estiloCentralizado, row, 45, "00000000000000000");
				criarCelula(estiloCentralizado, row, 46, "00000000000000000");
				criarCelula(estiloCentralizado, row, 47, "00000000000000000");
				criarCelula(estiloCentralizado, row, 48, "00000000000000000");
				criarCelula(estiloCentralizado, row, 49, "00000000000000000");
				criarCelula(estiloCentralizado, row, 50, "00000000000000000");
				criarCelula(estiloCentralizado, row, 51, "00000000000000000");
				criarCelula(estiloCentralizado, row, 52, "00000000000000000");
				criarCelula(estiloCentralizado, row, 53, "00000000000000000");
			}
			// Writing happens only after every row succeeded; one bad document anywhere discards
			// the whole workbook.
			workbook.write(baos);

			return baos.toByteArray();
		} catch (Exception e) {
			log.error("Erro ao gerar arquivo xlsx, erro: ", e);
		} finally {
			try {
				baos.close();
			} catch (IOException ex) {
				log.error("Erro ao fechar conexao arquivo xls, erro: ", ex);
			}
		}

		// Reached only after an exception, so callers must handle a null array.
		return null;
	}

	/**
	 * Each call creates a new cell, so writing the same position twice replaces the earlier cell;
	 * every value is stored as text.
	 */
	private void criarCelula(CellStyle estiloCentralizado, Row row, int posicao, String valor) {
		Cell celula = row.createCell(posicao);
		celula.setCellStyle(estiloCentralizado);
		celula.setCellValue(valor);
	}
	
	private double buscarSomaOutrasDespesas(XPath xpath, Document doc) throws XPathExpressionException {
		// Picks vComp of every Comp whose tpComp child is not '01'; a Comp without tpComp fails
		// the XPath comparison and is left out.
		NodeList nodes = (NodeList) xpath.evaluate("//Comp[tpComp != '01']/vComp", doc, XPathConstants.NODESET);
		double somaOutrasDespesas = 0d;
		
		for (int i = 0; i < nodes.getLength(); i++) {
		    Node vCompNode = nodes.item(i);

	    	// Each value must parse as a Java double; text such as a comma decimal throws
	    	// NumberFormatException, which sends the whole report to the catch block.
	    	somaOutrasDespesas += Double.parseDouble(vCompNode.getTextContent());
		}
		
		return somaOutrasDespesas;
	}
	
	/**
	 * Strips dot and comma separators and left-pads with zeros to tamanho digits, e.g. "123.45"
	 * with 17 becomes 00000000000012345. The scale is not normalised, so "10.5" and "10.50" become
	 * 105 and 1050.
	 */
	private String formatarValor(String valor, Integer tamanho) {
		if (StringUtils.isBlank(valor)) {
			// Blank input always yields 17 zeros, whatever tamanho is.
			return "00000000000000000";
		}
		
		valor = valor.replace(".", "").replace(",", "");

		if (valor.length() >= tamanho) {
			// Values already at or beyond tamanho are returned whole, never truncated.
			return valor;
		}
		
		StringBuilder sb = new StringBuilder();

		// The target pad length is computed from the unpadded value each pass, so the loop adds
		// exactly tamanho minus valor.length() zeros.
		while (sb.length() < tamanho - valor.length()) {
			sb.append('0');
		}
		
		sb.append(valor);

		return sb.toString();
	}
	
	/**
	 * Turns an ISO value starting with yyyy-MM-dd into yyyyMMdd by dropping hyphens and keeping
	 * the first eight characters, so any time part is cut off.
	 */
	private String formatarData(String dataEmissao) {
		if (StringUtils.isBlank(dataEmissao)) {
			// A blank date gives null to the caller's cell rather than an empty string.
			return null;
		}
		
		// Fewer than eight characters after removing hyphens throws
		// StringIndexOutOfBoundsException, which ends the whole report in the catch block.
		return dataEmissao.replace("-", "").substring(0, 8);
	}
}
