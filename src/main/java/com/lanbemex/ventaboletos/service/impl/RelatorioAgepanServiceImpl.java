/*
 * Exports BP-e gratuity report rows as an Excel (HSSF) workbook and returns it as an input stream.
 * gerarArquivoGratuidadeAgepan fetches the rows through listar, and criarArquivoExcel lays out two
 * header rows and then one row per record. transformarVOToVetor turns each record into twenty text
 * values whose order must match the headers, using estadoDAO for time zone settings and the
 * carregar helpers for document fields. The finished workbook is written to a temporary file, and
 * a stream over that file is what the caller receives.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EstadoDAO;
import com.lanbemex.ventaboletos.dao.RelatorioAgepanDAO;
import com.lanbemex.ventaboletos.enums.TipoDescontoBPe;
import com.lanbemex.ventaboletos.enums.TipoIdentificacionDoc;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.RelatorioAgepanService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.TimeZoneUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.RelatorioGratuidadeAgepanVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("relatorioAgepanService")
public class RelatorioAgepanServiceImpl implements RelatorioAgepanService{

	/**
	 * Source of the report rows; listar passes the filter map to it unchanged.
	 */
	@Autowired
	RelatorioAgepanDAO relatorioAgepanDAO;
	
	/**
	 * Supplies the per-stop and per-sale-point time zone settings used to format each row's dates.
	 */
	@Autowired
	EstadoDAO estadoDAO;
	
	@Override
	public List<RelatorioGratuidadeAgepanVO> listar(Map<String, Object> parametros) throws BusinessException {
		return relatorioAgepanDAO.listar(parametros);
	}

	/**
	 * The returned stream reads a temporary file, so the caller must close it. An empty result
	 * still yields a workbook holding only the two header rows.
	 */
	@Override
	public InputStream gerarArquivoGratuidadeAgepan(Map<String, Object> parametros) throws IOException, BusinessException {
		InputStream arquivo = null;
		List<RelatorioGratuidadeAgepanVO> retorno = this.listar(parametros);
		arquivo = this.gerarArquivo(retorno);
		return arquivo;
	}
	
	private InputStream gerarArquivo(List<RelatorioGratuidadeAgepanVO> retorno) throws IOException {
		HSSFWorkbook wb = new HSSFWorkbook();
		this.criarArquivoExcel(wb, retorno);
		
		// The temp file prefix is the logged-in user's name, "_", the current time in
		// milliseconds, then "_arquivoAgepan", so a user must be logged in. createTempFile adds
		// its own unique part plus ".tmp".
		String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario()+"_"+Calendar.getInstance().getTime().getTime()+"_arquivoAgepan";
		File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
		FileOutputStream stream = new FileOutputStream(fNomeArquivo);
		stream.flush();
		// The workbook has to be written and the output stream closed before the same file is
		// reopened for reading below.
		wb.write(stream);
		stream.close();
		
		InputStream is = new FileInputStream(fNomeArquivo);
		return is;
		
	}
	
	private void criarArquivoExcel(HSSFWorkbook wb, List<RelatorioGratuidadeAgepanVO> dados){
		HSSFSheet sheet = wb.createSheet("dados");
		int contRow = 0;
		
		// Row 0 holds the field tags and row 1 the bracketed field numbers. Both arrays have
		// twenty entries, one per value that transformarVOToVetor produces, so the three arrays
		// must be edited together.
		String[] cabecalho1 = new String[] {"nBP","dhEmi","xLocOrig","xLocDest","dhEmb","xNome","CPF","tpDoc","nDoc","xDoc","tpViagem","tpServico","dhViagem","prefixo","poltrona","vBP","vDesconto","tpDesconto","xDesconto","qrCodBPe"};		
		String[] cabecalho2 = new String[] {"[9]","[13]","[85]","[87]","[88]","[91]","[92]","[93]","[94]","[95]","[102]","[103]","[106]","[108]","[109]","[115]","[116]","[119]","[120]","[189]"};
		
		criarRow(contRow++, sheet, cabecalho1);
		criarRow(contRow++, sheet, cabecalho2);
		
		for(RelatorioGratuidadeAgepanVO vo : dados){
			String[] vetVO = this.transformarVOToVetor(vo);
			criarRow(contRow++, sheet, vetVO);
		}
		
		// Autosizing runs after all rows exist so that widths fit the data as well as the headers.
		// The column count comes from the header array.
		for(int i=0;i<cabecalho1.length;i++){
			sheet.autoSizeColumn(i);
		}
	}
		
	
	private String[] transformarVOToVetor(RelatorioGratuidadeAgepanVO vo) {
		// Two DAO lookups per record, both keyed on the sale date. The stop settings drive the
		// emission, boarding and trip times, while the sale-point settings are used only for the
		// emission time.
		Map<String, Integer> dadosTimezoneParada = estadoDAO.getConfiguracoesFusoVeraoParada(vo.getOrigenId(), vo.getFechorventa());
		Map<String, Integer> dadosTimezonePuntoventa = estadoDAO.getConfiguracoesFusoVeraoPuntoventa(vo.getPuntoventaId(), vo.getFechorventa());
		
		List<String> retorno = new ArrayList<>();
		retorno.add(vo.getNumBpe());//nBP
		
		// [13] dhEmi
		String dataEmissao = TimeZoneUtil.ajustarPuntoVentaEmissaoOrigemViagemTimeZone(
				dadosTimezoneParada,
				dadosTimezonePuntoventa,
				vo.getFechorventa());
		retorno.add(dataEmissao);
		
		// [85]	xLocOrig
		retorno.add(vo.getOrigem());
		// [87]	xLocDest
		retorno.add(vo.getDestino());
		
		// [88] dhEmb
		String dhEmbarque = TimeZoneUtil.ajustarTimeZone(
				dadosTimezoneParada, vo.getFechorviaje());
		// Boarding time uses the same stop settings and trip date as dhViagem below, so both
		// columns always hold the same text.
		retorno.add(dhEmbarque);
		
		// [91]	xNome
		retorno.add(StringUtils.isNotBlank(vo.getNombpasajero()) ? vo.getNombpasajero() : "");
		
		// [92] CPF
		String cpf = this.carregarCpfBpe(vo.getDesctipodoc(), vo.getDesctipodoc2(), vo.getDescnumdoc(), vo.getDescnumdoc2());
		// The CPF column and the nDoc column are resolved separately, so one document number can
		// appear in both.
		retorno.add(cpf);
		
		// [93] tpDoc
		String descTipoDoc = this.carregarDescTipoDoc(vo.getDesctipodoc(), vo.getDesctipodoc2());
		TipoIdentificacionDoc identificacionDoc = TipoIdentificacionDoc.getTipo(descTipoDoc);
		// The code defaults to "5". RG maps to "1", PASPT to "3" and CN to "4", so any other type
		// stays "5", including CPF or a description getTipo does not recognise. For example, a
		// first description of "RG" gives "1" whatever the second description is.
		String tpDoc = "5";
		if(identificacionDoc != null){
			if(identificacionDoc.equals(TipoIdentificacionDoc.RG)){
				tpDoc = "1";
			}else if(identificacionDoc.equals(TipoIdentificacionDoc.PASPT)){
				tpDoc = "3";
			}else if(identificacionDoc.equals(TipoIdentificacionDoc.CN)){
				tpDoc = "4";
			}
		}
		retorno.add(tpDoc);
		
		// [94] nDoc
		String nDoc = this.carregarNumDoc(vo.getDescnumdoc(), vo.getDescnumdoc2());
		retorno.add(nDoc);
		
		//[95] xDoc
		retorno.add("");
		
		//[102] tpViagem
		retorno.add(vo.getCorridaextra());
		
		//[103] tpServico
		retorno.add(vo.getTiposervicobpe());
		
		//[106] dhViagem
		String dhViagem = TimeZoneUtil.ajustarTimeZone(
				dadosTimezoneParada, vo.getFechorviaje());
		retorno.add(dhViagem);
			 
		//[108] prefixo
		retorno.add(vo.getPrefixo());
		
		//[109] poltrona
		retorno.add(vo.getNumasiento());
		
		//[115] vBP
		retorno.add(MoneyHelper.arredondar(vo.getTotalbase()).toString());	
		
		// Both branches add exactly three values, which keeps every row at twenty cells and keeps
		// qrCodBPe in the last column.
		if(MoneyHelper.isMaior(vo.getDesconto(), BigDecimal.ZERO)){
			//[116] vDesconto
			retorno.add(MoneyHelper.arredondar(vo.getDesconto()).toString());	
			
			TipoDescontoBPe tipoDescontoBPe = null;
			
			if(StringUtils.isNotBlank(vo.getDescontobpe())){
				// The stored text must match a constant name exactly, because valueOf throws on an
				// unknown name rather than returning null.
				tipoDescontoBPe = TipoDescontoBPe.valueOf(vo.getDescontobpe());
			}

			// The promotional fallback applies only when descontobpe is blank.
			if(tipoDescontoBPe == null){
				tipoDescontoBPe = TipoDescontoBPe.TARIFA_PROMOCIONAL;
			}
			
			//[119] tpDesconto
			retorno.add(tipoDescontoBPe.getValor());
			
			//[120] xDesconto
			retorno.add(tipoDescontoBPe.getDescricao());
		}else{
			//[116] vDesconto
			retorno.add("");
			
			//[119] tpDesconto
			retorno.add("");
			
			//[120] xDesconto
			retorno.add("");
		}

		//[189] qrCodBPe
		retorno.add(vo.getChbpe());
		
		return retorno.toArray(new String[retorno.size()]);
	}
	
	/**
	 * Creates row numRow and fills it from column 0, left to right, writing every value as a text
	 * cell.
	 */
	private void criarRow(int numRow, HSSFSheet sheet, String[] dados){
		int numColumn = 0;
		HSSFRow row = sheet.createRow(numRow);
		for(String dado : dados){
			HSSFCell cell = row.createCell(numColumn++);
			cell.setCellValue(dado);
		}
	}
	
	
	/**
	 * Retorna o cpf do cliente encontrado dentro do BPe ou caso não encontre retorna vazio
	 */
	private String carregarCpfBpe(String desctipodoc, String desctipodoc2, String descnumdoc, String descnumdoc2) {
		// The first document is checked, then the second. If both are CPF or CNPJ, the second
		// number wins. Non-digits are stripped, so "123.456.789-09" becomes "12345678909", and no
		// match gives "".
		String cpfBpe = null;
		TipoIdentificacionDoc identificacionDoc = TipoIdentificacionDoc.getTipo(desctipodoc);
		if(identificacionDoc != null 
				&& (TipoIdentificacionDoc.CPF.equals(identificacionDoc) || TipoIdentificacionDoc.CNPJ.equals(identificacionDoc)))
			cpfBpe = descnumdoc;
		
		identificacionDoc = TipoIdentificacionDoc.getTipo(desctipodoc2);
		if(identificacionDoc != null 
				&& (TipoIdentificacionDoc.CPF.equals(identificacionDoc) || TipoIdentificacionDoc.CNPJ.equals(identificacionDoc)))
			cpfBpe = descnumdoc2;
		
		cpfBpe = (cpfBpe == null ? "" : cpfBpe.trim().replaceAll("\\D",""));
		return cpfBpe;
	}
	
	/**
	 * Verifica qual informação é relativa ao número do documento
	 */
	private String carregarNumDoc(String descnumdoc, String descnumdoc2) {
		// Takes the first number when it is not blank, otherwise the second. For example, (" ",
		// "AB-12.3") gives "123" after non-digits are stripped, and two nulls give "".
		String lDescDoc = null;
		if (StringUtils.isNotBlank(descnumdoc)) {
			lDescDoc = descnumdoc;
		}
		if (StringUtils.isBlank(lDescDoc)) {
			lDescDoc = descnumdoc2;
		}
		return (lDescDoc == null ? "" : lDescDoc.trim().replaceAll("\\D",""));
	}
	
	/**
	 * Verifica qual informação é relativa ao tipo do documento
	 */
	private String carregarDescTipoDoc(String desctipodoc, String desctipodoc2) {
		// Applies the same precedence as carregarNumDoc but only trims, because the result is
		// matched against TipoIdentificacionDoc.getTipo and not used as a number.
		String lDescTipoDoc = null;
		if (StringUtils.isNotBlank(desctipodoc)) {
			lDescTipoDoc = desctipodoc;
		}

		if (StringUtils.isBlank(lDescTipoDoc)) {
			lDescTipoDoc = desctipodoc2;
		}
		return lDescTipoDoc != null ? lDescTipoDoc.trim() : "";
	}
}
