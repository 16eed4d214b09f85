/*
 * Builds an Excel sheet that counts boarded tickets per route and per one-hour range, with date,
 * time-of-day, company, granting body, route and origin filters. Clicking the run button reads the
 * filters and builds a query through getSql, binding only the named parameters that getSql added.
 * resultSetToList fills the field ls, and exportaExcel reads that field rather than its own
 * argument. geraCabecalho must run before the body rows are written, because it sets mapAux (hour
 * label to column) and total, which the body and totals rows use for their column positions.
 * Picking a granting body reloads the routes, and picking a route reloads the origins.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioEmbarqueLocalidadeBean;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxRuta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellReference;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Timebox;

/**
 * Prototype scope gives each lookup its own instance, so the per-run fields below (filters, ls,
 * mapAux, total) are not shared between screens.
 */
@Controller("relatorioEmbarqueLocalidadeController")
@Scope("prototype")
public class RelatorioEmbarqueLocalidadeController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by every instance; used to log query errors and failures to close the connection.
	 */
	private static Logger log = Logger.getLogger(RelatorioEmbarqueLocalidadeController.class);
	
	/**
	 * Read data source from which the report query borrows its connection through DataSourceUtils.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	/**
	 * Filter widgets wired by name from the page; only the dates are required, since their values
	 * are formatted without a null check.
	 */
	private Datebox datInicial;
	private Datebox datFinal;
	private Timebox horInicial;
	private Timebox horFinal;
	private Combobox cmbEmpresa;
	private Combobox cmbOrgaoConcedente;
	private MyComboboxRuta cmbRuta;
	private MyComboboxParada cmbOrigem;
	
	/**
	 * Option lists exposed through getters for the page's comboboxes; the filter handlers replace
	 * them as choices change.
	 */
	private List<Empresa> lsEmpresas;
	private List<OrgaoConcedente> lsOrgaosConcedentes;
	private List<Ruta> lsRutas;
	private List<Parada> lsOrigens;
	/**
	 * Parameter names that must match the ":name" placeholders written by getSql, or binding
	 * cannot find them.
	 */
	protected static final String FIELD_FEC_FINAL = "fecFinal";
	protected static final String FILED_FEC_INICIO = "fecInicio";
	protected static final String FIELD_HOR_INICIO = "horInicio";
	protected static final String FIELD_HOR_FINAL = "horFinal";
	protected static final String FIELD_EMPRESA_ID = "empresa";
	protected static final String FIELD_RUTA_ID = "ruta";
	protected static final String FIELD_ORGAO_CONCEDENTE_ID = "orgao";
	protected static final String FIELD_ORIGEM_ID = "origem";
	
	/**
	 * Zero-based sheet row indexes for the title, period, hour-range and hour-label header rows;
	 * data rows start at index 4.
	 */
	private static final int NUM_LINHA_TITULO = 0;
	private static final int NUM_LINHA_PERIODO = 1;
	private static final int NUM_FAIXA_HORARIA = 2;
	private static final int NUM_LINHA_DATA_EMPRESA = 3; 
	private static final int NUM_LINHA_INICIO = 4; 
	/**
	 * Filters from the last run; geraCabecalho reads empresa for the title.
	 */
	private Empresa empresa;
	private Ruta ruta;
	private OrgaoConcedente orgao;
	private Parada origem;
	/**
	 * Set by geraCabecalho to one past the TOTAL column (distinct hours + 4); exportaExcel
	 * auto-sizes columns 0 to total.
	 */
	private int total;
	/**
	 * Hour label to sheet column index, rebuilt by geraCabecalho as a sorted TreeMap; with 3
	 * labels the columns are 3, 4 and 5 and TOTAL is column 6.
	 */
	private Map<String,Integer> mapAux = new HashMap<>();
	/**
	 * Beans from the last query, filled by resultSetToList and read by both geraCabecalho and
	 * exportaExcel.
	 */
	private List<RelatorioEmbarqueLocalidadeBean> ls;
	
	
	/**
	 * Runs the whole report: reads the filters, queries, builds the sheet and triggers the
	 * download. Query or build errors are logged and not rethrown.
	 */
	private void executarRelatorio() throws Exception{
		// Each filter is null when nothing is selected, and a null filter drops its condition from
		// the SQL.
		empresa = (cmbEmpresa.getSelectedItem() != null ? (Empresa) cmbEmpresa.getSelectedItem().getValue() : null);
		ruta = (cmbRuta.getSelectedItem() != null ?  (Ruta) cmbRuta.getSelectedItem().getValue() : null);
		orgao = (cmbOrgaoConcedente.getSelectedItem() != null ? (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue() : null);
		origem = (cmbOrigem.getSelectedItem() !=null ? (Parada) cmbOrigem.getSelectedItem().getValue() : null);
		 
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat hf = new SimpleDateFormat("HH:mm:ss");
		// Widens the dates to whole days, so a single-day range runs from 00:00:00 to 23:59:59 of
		// that day.
		String fecInicio = sdf.format(datInicial.getValue()) + " 00:00:00";
		String fecFinal = sdf.format(datFinal.getValue()) + " 23:59:59";
		
		// An empty string marks a missing time; the time-of-day filter only applies when both
		// times are set.
		String horInicio = horInicial.getValue() != null ? hf.format(horInicial.getValue()) : "";
		String horFim = horFinal.getValue() != null ? hf.format(horFinal.getValue()) : "";
		
		Connection connection = null;
		
		try {
			connection = getConnectionRead();
			// Ids are passed as strings, so getSql can test them for empty or "-1".
			String sql = getSql(empresa, ruta != null ? ruta.getRutaId().toString() : null, orgao != null ? orgao.getOrgaoConcedenteId().toString() : null, origem != null ? origem.getParadaId().toString() : null, horInicio, horFim);
			NamedParameterStatement stmt = new NamedParameterStatement(connection, sql);
			// Each bind below mirrors a condition in getSql; binding a name without its
			// placeholder, or the reverse, would break the statement.
			stmt.setString(FILED_FEC_INICIO, fecInicio);
			stmt.setString(FIELD_FEC_FINAL, fecFinal);
			
			if(empresa != null)
				stmt.setInt(FIELD_EMPRESA_ID, empresa.getEmpresaId());
			
			// A route id of -1 adds no route condition in getSql, so it is not bound here either.
			if(ruta != null && !"-1".equals(ruta.getRutaId().toString()))
				stmt.setInt(FIELD_RUTA_ID, ruta.getRutaId());
			
			if(orgao != null) 
				stmt.setInt(FIELD_ORGAO_CONCEDENTE_ID, orgao.getOrgaoConcedenteId());
			
			if(origem != null)
				stmt.setInt(FIELD_ORIGEM_ID, origem.getParadaId());
			if(!horInicio.isEmpty() && !horFim.isEmpty()) {
				stmt.setString(FIELD_HOR_INICIO, horInicio);
				stmt.setString(FIELD_HOR_FINAL, horFim);
			}
			ResultSet rset = stmt.executeQuery();
			
			// The returned map is not used further; the rows reach exportaExcel through the field
			// ls.
			Map<String, Map<String, List<RelatorioEmbarqueLocalidadeBean>>> datas = resultSetToList(rset);
			exportaExcel(datas);
			rset.close();
			stmt.close();
		} catch (Exception e) {
			// On failure the filters are cleared and every option list is reloaded unfiltered
			// before the error is logged.
			empresa = null;
			ruta = null;
			orgao = null;
			origem = null;
			lsEmpresas = empresaService.obtenerTodos();
			lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodos();
			lsOrigens = paradaService.obtenerTodos();
			lsRutas = rutaService.obtenerTodos();
			log.error("", e);
		}  finally {
			try {
				// Runs on success and failure alike. A failure to close is logged and rethrown
				// unchecked, so it reaches the click handler.
				if(connection != null && !connection.isClosed()) connection.close();
			} catch (SQLException e) {
				log.error("error fechar conexão", e);
				throw new RuntimeException(e);
			}
		}
	}
	
	private Connection getConnectionRead() {
		// Goes through DataSourceUtils, so any connection bound to the current Spring transaction
		// is reused.
		return DataSourceUtils.getConnection(dataSourceRead);
	}
	
	/**
	 * Writes the header, one row per route, one column per hour label, then a column-totals row,
	 * and offers the file. Any exception is only printed.
	 */
	private void exportaExcel(Map<String, Map<String, List<RelatorioEmbarqueLocalidadeBean>>> datas) {
		try {
		    HSSFWorkbook wb = new HSSFWorkbook();		    
			HSSFSheet sheet1 = null;
			
			// The sheet is named after today's date in dd-MM-yy.
			String dataAtual = DateUtil.getStringDate(new Date(), "dd-MM-yy");
				
			sheet1 = wb.createSheet(dataAtual);
			
			// Must come first: it sets mapAux and total, which the loop and the totals row depend
			// on.
			geraCabecalho(sheet1, dataAtual, wb);
			
			//Font
			HSSFFont font = wb.createFont();
			HSSFCellStyle style = wb.createCellStyle();
			font.setFontName("Arial");
			font.setFontHeightInPoints((short) 10);
			font.setBoldweight(Font.BOLDWEIGHT_BOLD);
			font.setColor(HSSFColor.RED.index);
			style.setFont(font);
			 
			HSSFFont fonteTotal = wb.createFont();
			fonteTotal.setColor(HSSFColor.RED.index);;
			
			HSSFCellStyle styleTotal = wb.createCellStyle();
			styleTotal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			styleTotal.setFont(fonteTotal);
			
			// Next free sheet row; body rows start at index 4, right under the hour-label row.
			int linha = 4;
			HSSFRow row = null;
			// Key prefixo+linha to sheet row index, so beans of the same route in different hours
			// fill one row.
			Map<String,Integer> linhas = new HashMap<>();
			int totalGeral = 0;
			int linhaTotalizador = 6;
			HSSFCell cellTotal = null; 
			
			HSSFCellStyle estiloVerticalMerge = wb.createCellStyle();
			estiloVerticalMerge.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			estiloVerticalMerge.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
			
			for(RelatorioEmbarqueLocalidadeBean bean : ls) {
				
				// Hour column taken from mapAux, which geraCabecalho built from these same beans.
				int indexColun = mapAux.get(bean.getHorario());
				 
				// The first bean of a route creates the next row; later beans reuse it.
				if(!linhas.containsKey(bean.getPrefixo()+bean.getLinha())){
					linhas.put(bean.getPrefixo()+bean.getLinha(), linha);
					row = sheet1.createRow(linha);
					linhaTotalizador = linha;
					linha++;
				}else {
					row = sheet1.getRow(linhas.get(bean.getPrefixo()+bean.getLinha()));
					linhaTotalizador = sheet1.getRow(linhas.get(bean.getPrefixo()+bean.getLinha())).getRowNum();
				}
				HSSFCell cellHorario = row.createCell(0);
				cellHorario.setCellStyle(estiloVerticalMerge);
				// The TOTAL column sits right after the last hour column, at mapAux.size()+3.
				cellTotal = row.createCell(mapAux.size()+3);
				// Writes the count into the hour's column, then the prefix, class and route name
				// into columns 0 to 2.
				row.createCell(indexColun).setCellValue(bean.getEmbarques());
				row.createCell(0).setCellValue(bean.getPrefixo());
				row.createCell(1).setCellValue(bean.getClasse());
				row.createCell(2).setCellValue(bean.getLinha());
				cellTotal.setCellStyle(styleTotal);
			
				//Os somatórios devem ser por faixa horária (label'FAIXA HORÁRIA' encabeçadas nas colunas) no final da escrita do arquivo
				
				String colluna =  CellReference.convertNumToColString(mapAux.size()+2);
				// POI rows are zero-based while formulas are one-based, hence +1. With 3 hours and
				// the route at row index 4, this gives SUM(D5:F5).
				String celTotal = "SUM(D" + (linhaTotalizador+1) + ":"+colluna+(linhaTotalizador+1)+")";
				//Total por linha
				row.createCell(mapAux.size()+3).setCellValue(celTotal);
				// The formula is set after the string value, so the TOTAL cell ends up holding the
				// sum.
				cellTotal.setCellFormula(celTotal);
				
				// Running sum of all counts, kept alongside the formulas.
				totalGeral += bean.getEmbarques();
			}
				//Total por horário (sum)
				row = sheet1.createRow(linha+3);  
				//Quantidades de linha a serem somadas (calcular o numero de linhas para ser soma formula .:Sum(B4:B6) soma o intervalo da coluna)
				int qtdLinhas = linhas.size()+4;
				// Sums every hour column over the body rows: Excel rows 5 to n+4 for n routes.
				// With 2 routes this gives SUM(D5:D6).
				int somatorioColuna = 3;
				for(int i = 3; i < mapAux.size()+3 ; i++ ) {
					String colluna =  CellReference.convertNumToColString(i);
					cellTotal = row.createCell(somatorioColuna);
					cellTotal.setCellFormula("SUM("+colluna + 5+":"+colluna+qtdLinhas+")");
					cellTotal.setCellStyle(styleTotal);
				
					somatorioColuna++;
				}
				
				//total por faixa horaria
				sheet1.addMergedRegion(new CellRangeAddress(linha+3,linha+3,0,2));
				// Columns 0 to 2 of the totals row are merged just above, so the label spans the
				// code, class and name columns.
				HSSFCell cellTotalPorFaixaEtaria = row.createCell(0);
				cellTotalPorFaixaEtaria.setCellValue("TOTAL POR FAIXA HORÁRIA");
				cellTotalPorFaixaEtaria.setCellStyle(styleTotal);
				
				HSSFCell cellTotalValue = row.createCell(total);
				// Grand total cell in the TOTAL column of the totals row.
				cellTotalValue = row.createCell(mapAux.size()+3); 
				String colluna =  CellReference.convertNumToColString(mapAux.size()+2);
				// The totals row is at index linha+3, so its Excel number is linha+4. With 2
				// routes linha is 6, which gives SUM(D10:F10).
				String celTotalizadorGeral = "SUM(D" + (linha + 4) + ":"+colluna+(linha + 4)+")";
				cellTotalValue.setCellFormula(celTotalizadorGeral);
				cellTotalValue.setCellStyle(styleTotal);
				
				linha =  4;
				// Fits columns 0 up to total, which covers the TOTAL column.
				for (int i = 0; i <= total; i++) {
					sheet1.autoSizeColumn(i);
				}
				
				// An empty mapAux means the query returned no rows, so a no-data message is shown
				// instead of a file.
				if(!mapAux.isEmpty()) {
					downloadArquivo(wb);
				}else {
					Messagebox.show(Labels.getLabel("relatorio.parametro.msgNoData"), 
							Labels.getLabel("relatorioEmbarqueLocalidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
		    }catch (Exception e ){
				e.printStackTrace();
			}

	}
	/**
	 * Serializes the workbook, copies it into a temp file and hands it to the browser, then
	 * deletes the file.
	 */
	private void downloadArquivo(HSSFWorkbook wb)throws Exception{

		// Name is user name + "_" + epoch milliseconds + "_EmbarqueLocalidade.xls". It serves only
		// as the temp-file prefix, which always exceeds the three-character minimum.
		String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_EmbarqueLocalidade.xls"; 
		String contentType = "application/vnd.ms-excel";
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		wb.write(bos);
		File arquivo = File.createTempFile(nomeArquivo, ".xls");
		FileOutputStream fos = new FileOutputStream(arquivo);
		fos.write(bos.toByteArray());
		fos.close();

		InputStream isFile = new FileInputStream(arquivo);
		// createTempFile adds a generated part between prefix and suffix, so the download uses the
		// temp file's actual name.
		nomeArquivo = arquivo.getName();// formando nome do arquivo
		Filedownload.save(isFile, contentType, nomeArquivo);
		if (arquivo != null) {
			arquivo.delete();
		}

	}
	
	/**
	 * Row 0: the company label in red bold, centered across columns 0 to somaColuna.
	 */
	private void geraCabecalhoTitulo(HSSFSheet sheet1, HSSFWorkbook wb, Integer somaColuna, String nomeEmpresa) {

		HSSFRow titulo = sheet1.createRow(NUM_LINHA_TITULO);
		// somaColuna is one past the last hour column, which is the TOTAL column.
		sheet1.addMergedRegion(new CellRangeAddress(NUM_LINHA_TITULO,NUM_LINHA_TITULO, 0, somaColuna));
		HSSFFont fonteTitulo = wb.createFont();
		fonteTitulo.setBoldweight(Font.BOLDWEIGHT_BOLD);
		fonteTitulo.setColor(HSSFColor.RED.index);
		HSSFCellStyle estilo = wb.createCellStyle();

		HSSFCell cell = titulo.createCell((short) 0);
		cell.setCellValue(nomeEmpresa);

		HSSFCellStyle styleTitulo = wb.createCellStyle();
		styleTitulo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		styleTitulo.setFont(fonteTitulo);
		cell.setCellStyle(styleTitulo);

		titulo.setRowStyle(estilo);

	}
	
	/**
	 * Row 1: origin text from the origin combobox plus the chosen date range, merged across the
	 * same width as the title.
	 */
	private void geraCabecalhoPeriodo(HSSFSheet sheet1, HSSFWorkbook wb, Integer somaColuna) {

		HSSFRow periodo = sheet1.createRow(NUM_LINHA_PERIODO);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sheet1.addMergedRegion(new CellRangeAddress(NUM_LINHA_PERIODO, NUM_LINHA_PERIODO, 0, somaColuna));
		HSSFCell cell = periodo.createCell((short) 0);
		// cmbOrigem.getValue() is the combobox's displayed text, not the selected stop object.
		cell.setCellValue("PASSAGEIROS EMBARCADOS TERMINAL RODOVIARIO "+ cmbOrigem.getValue() +" Período: " +sdf.format(datInicial.getValue())+" a "+sdf.format(datFinal.getValue()));

		HSSFFont fontePeriodo = wb.createFont();
		fontePeriodo.setBoldweight(Font.BOLDWEIGHT_BOLD);
		fontePeriodo.setFontHeight((short) 11);
		HSSFCellStyle stylePeriodo = wb.createCellStyle();
		stylePeriodo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		cell.setCellStyle(stylePeriodo);

	}
	 
	/**
	 * Gives each distinct hour label a column, then writes rows 0 to 3: title, period, the
	 * "code-name" and "FAIXA HORÁRIA" group headers, the hour labels and TOTAL. It leaves mapAux
	 * and total set for exportaExcel.
	 */
	private void geraCabecalho(HSSFSheet sheet1, String dataAtual, HSSFWorkbook wb) {
	
		HSSFRow r1 = sheet1.createRow(NUM_LINHA_DATA_EMPRESA);
		List<RelatorioEmbarqueLocalidadeBean> lsAux = new ArrayList<>();
		// Reset on every run, so columns from an earlier report do not carry over.
		mapAux = new HashMap<>();
		Map<String,Integer> map = new HashMap<>();
		// Hour columns start at 3, after prefix, class and route name.
		int i = 3;
		// Labels get columns in order of first appearance. ls is ordered by the label, so columns
		// rise with the hour. For "06:00 a 06:59", "07:00 a 07:59", "06:00 a 06:59", the columns
		// are 3, 4, 3, and i ends at 5.
		for(RelatorioEmbarqueLocalidadeBean bean : ls) {
			if(map.containsKey(bean.getHorario())) {
				Integer indice = map.get(bean.getHorario()); 
				map.put(bean.getHorario(), indice);
				bean.setIndexColun(indice);
			}else {
				map.put(bean.getHorario(), i);
				bean.setIndexColun(i);
				i++;	
			}	
			lsAux.add(bean);			
		}
		
		String valorEmpresa = empresa == null ? "EMPRESA: TODOS" : "EMPRESA: " + empresa.getNombempresa(); 
		geraCabecalhoTitulo(sheet1, wb,i,valorEmpresa);
		geraCabecalhoPeriodo(sheet1, wb,i);
		// The "code-name" header takes rows 2 to 3 of columns 0 to 2, over the prefix, class and
		// name columns.
		sheet1.addMergedRegion(new CellRangeAddress(2,3, 0, 2));
		HSSFFont fontCodigoNomeLinha = wb.createFont();
		fontCodigoNomeLinha.setBoldweight(Font.BOLDWEIGHT_BOLD);
		HSSFCellStyle estiloCellCodigoNomeLinha = wb.createCellStyle();
		estiloCellCodigoNomeLinha.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		estiloCellCodigoNomeLinha.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		estiloCellCodigoNomeLinha.setFont(fontCodigoNomeLinha);
		
		HSSFRow periodo = sheet1.createRow(2);

		HSSFCell cell = periodo.createCell(0);
		cell.setCellValue("CÓDIGO- NOME DA LINHA");
		cell.setCellStyle(estiloCellCodigoNomeLinha);
		 
		// "FAIXA HORÁRIA" spans the hour columns, 3 to i-1. With at most one range it is a single
		// cell at column 3, left unmerged (POI takes no one-cell merged region).
		if (i > 4) sheet1.addMergedRegion(new CellRangeAddress(2, 2,3, i == 3 ? 3 : i-1));

		// TOTAL header cell spans rows 2 and 3 at column i, the first column after the hours.
		sheet1.addMergedRegion(new CellRangeAddress(2,3, i, i));
		HSSFCell cell1 = periodo.createCell(3);
		cell1.setCellValue("FAIXA HORÁRIA");
		cell1.setCellStyle(estiloCellCodigoNomeLinha);

		// Recounted below, so i ends at 3 + number of distinct hours again.
		i = 3;

		// TreeMap writes labels in sorted order. Zero-padded "HH:00 a HH:59" text sorts by hour,
		// and the column values keep their assigned indexes.
		mapAux = new TreeMap<String, Integer>(map);
		HSSFFont fontHorario = wb.createFont();
		HSSFCellStyle styleHorario = wb.createCellStyle();
		fontHorario.setBoldweight(Font.BOLDWEIGHT_BOLD);
		styleHorario.setFont(fontHorario);
		styleHorario.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		styleHorario.setVerticalAlignment(HSSFCellStyle.VERTICAL_BOTTOM);
		//Montando coluna de horários que estará prenchidas as embarcações
		for (final Map.Entry<String, Integer> bean : mapAux.entrySet()) {
			// Row 3 gets each hour label at its column.
			r1.createCell(bean.getValue()).setCellValue(bean.getKey());
			r1.getCell(bean.getValue()).setCellStyle(styleHorario);
			i++;
		}
		
		r1.setRowStyle(styleHorario);
		
		//Titulo total para os somatorios 
		HSSFCellStyle styleTituloTotal = wb.createCellStyle();
		// TOTAL goes at column 3 + hours, the same column exportaExcel uses for row totals. The
		// post-increment makes total one past it.
		HSSFCell cellTituloTotal = periodo.createCell(i++);
		cellTituloTotal.setCellValue("TOTAL");
		styleTituloTotal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		styleTituloTotal.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		HSSFFont fontTituloTotal = wb.createFont();
		fontTituloTotal.setBoldweight(Font.BOLDWEIGHT_BOLD);
		fontTituloTotal.setFontHeightInPoints((short) 10);
		fontTituloTotal.setColor(HSSFColor.RED.index);
		styleTituloTotal.setFont(fontTituloTotal);
		cellTituloTotal.setCellStyle(styleTituloTotal);
		
		total = i;
	}
	
	/**
	 * Bound by ZK's name convention to the click of the component with id btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}

	@Override
    public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Only companies and granting bodies load at start; routes and origins load when their
		// parent combobox changes.
		lsEmpresas = empresaService.obtenerTodos();
		lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodos();
	}
	
	/**
	 * Reloads routes for the chosen granting body. Route items are cleared first, so with no
	 * selection the route box stays empty.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void onSelect$cmbOrgaoConcedente(Event ev) throws Exception{
		try {
			OrgaoConcedente orgao = cmbOrgaoConcedente.getSelectedItem() != null ? (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue() : null;

			if(cmbRuta.getItems() != null)
				cmbRuta.getItems().clear();

			if(orgao != null){
				lsRutas = (orgao != null ? rutaService.buscaSomenteRutasFromOrgao(orgao) : rutaService.obtenerTodos());
				cmbRuta.setModel(new ListModelList(lsRutas));
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Reloads origins for the chosen route, emptying the origin box first; errors are logged only.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked"})
	public void onSelect$cmbRuta(Event ev) throws Exception{
		try {
			Ruta ruta = (cmbRuta.getSelectedItem() != null ? (Ruta) cmbRuta.getSelectedItem().getValue() : null);

			if(cmbOrigem.getItems() != null)
				cmbOrigem.getItems().clear();

			if(ruta != null){
				lsOrigens = (ruta != null ? paradaService.obtenerOrigenPorRuta(ruta) : paradaService.obtenerTodos());
				cmbOrigem.setModel(new ListModelList(lsOrigens));
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}
	 
	/**
	 * Builds the query. Each optional filter adds its named condition only when given, and the
	 * caller binds exactly those names. Columns are: 1 hour label, 2 route name, 3 class, 4 ticket
	 * count, 5 prefix.
	 */
	protected String getSql(Empresa empresa, String ruta, String orgao, String origem, String horInicio, String horFim) {
		StringBuilder sql = new StringBuilder();
	
		sql.append("select ");
		// Hour label such as "14:00 a 14:59" from the trip's hour; it is also the grouping and
		// sort key.
		sql.append("	concat(concat(concat(TO_CHAR(b.fechorviaje,'HH24'), ':00'), ' a '),concat(TO_CHAR(b.fechorviaje,'HH24'), ':59')),  ");
		sql.append("	r.descruta, cla.descclase, ");
		sql.append("	count(b.boleto_id), r.prefixo  ");
		sql.append("from  ");
		sql.append("	boleto b ");
		sql.append("	inner join ruta r on r.ruta_id = b.ruta_id ");
		sql.append("	inner join clase_servicio cla on cla.claseservicio_id = r.claseservicio_id ");
		sql.append("	inner join marca m on m.marca_id = b.marca_id ");
		sql.append("where  ");
		// Dates are passed as "dd/MM/yyyy HH:mm:ss" text and parsed by TO_DATE.
		sql.append("	b.fechorviaje between TO_DATE(:fecInicio, 'DD/MM/YYYY HH24:MI:SS') AND TO_DATE(:fecFinal, 'DD/MM/YYYY HH24:MI:SS')  ");
		if(!horInicio.isEmpty() && !horFim.isEmpty()) {
			// Compared as text: zero-padded HH24:MI:SS sorts the same as the time, so "08:00:00"
			// to "12:30:00" keeps trips from 08:00 through 12:30.
			sql.append("    and TO_CHAR(b.fechorviaje, 'HH24:MI:SS') between :horInicio AND :horFinal  ");
			
		}
		
		// Counts only tickets with no cancellation reason, a seat number and operation status 'F'.
		sql.append("    and b.motivocancelacion_id is null and b.numasiento is not null and b.indstatusoperacion = 'F' ");
		
		if (orgao!= null && !orgao.isEmpty())
			sql.append("	and r.orgaoconcedente_id = :orgao ");

		if (empresa != null)
			sql.append("	and m.empresa_id = :empresa ");
		
		// Route "-1" adds no route condition.
		if (ruta != null && (!ruta.isEmpty()) && !ruta.equals("-1")){
			sql.append("	and b.ruta_id = :ruta ");
		}
		if(origem != null && (!origem.isEmpty()))
			sql.append("    and b.origen_id = :origem ");
		
		
		// Grouping by hour label, route, class and prefix yields one count per route and hour.
		sql.append("group by ");
		sql.append("	concat(concat(concat(TO_CHAR(b.fechorviaje,'HH24'), ':00'), ' a '),concat(TO_CHAR(b.fechorviaje,'HH24'), ':59')),   ");
		sql.append("	r.descruta, cla.descclase,r.prefixo ");
		sql.append("order by ");
		// Sorting by column 1 delivers rows by hour, which geraCabecalho relies on to number
		// columns in rising order.
		sql.append("	1 ");
		return sql.toString();
	}

	/**
	 * Turns each result row into a bean in the field ls, replacing the previous run's list. The
	 * returned map stays empty.
	 */
	protected Map<String,Map<String,List<RelatorioEmbarqueLocalidadeBean>>> resultSetToList(ResultSet rset) throws SQLException {
		Map<String,Map<String,List<RelatorioEmbarqueLocalidadeBean>>> datas = new LinkedHashMap<String, Map<String,List<RelatorioEmbarqueLocalidadeBean>>>();
		ls = new ArrayList<>();

		while(rset.next()) {
			RelatorioEmbarqueLocalidadeBean bean = new RelatorioEmbarqueLocalidadeBean();
			// Column positions follow the select list in getSql: route name goes to linha, the
			// count to embarques.
			bean.setHorario(rset.getString(1));
			bean.setLinha(rset.getString(2));
			bean.setClasse(rset.getString(3));
			bean.setEmbarques(rset.getLong(4));		
			bean.setPrefixo(rset.getString(5));
			ls.add(bean);	
		}
		return datas;
	}

	public void checarLinhasDuplicadas(){
	}

	/**
	 * Accessors used by ZK data binding for the widgets and option lists.
	 */
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}

	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}

	public Timebox getHorInicial() {
		return horInicial;
	}

	public void setHorInicial(Timebox horInicial) {
		this.horInicial = horInicial;
	}

	public Timebox getHorFinal() {
		return horFinal;
	}

	public void setHorFinal(Timebox horFinal) {
		this.horFinal = horFinal;
	}
	public List<Parada> getLsOrigens() {
		return lsOrigens;
	}

	public void setLsOrigens(List<Parada> lsOrigens) {
		this.lsOrigens = lsOrigens;
	}
}
