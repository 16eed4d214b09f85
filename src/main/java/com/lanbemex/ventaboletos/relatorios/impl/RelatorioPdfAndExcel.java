/*
 * Turns the rows currently held by a ZK MyListbox into a JasperReports document, exported as PDF
 * or spreadsheet, either to a temporary file or to a byte array. Both public entry points follow
 * the same order: createDesign builds a layout in code, the design is compiled, prepareDataSource
 * copies every row's cell labels into maps, and the filled print goes to an exporter. The layout
 * has one string field and one bordered cell per listbox column. Field names and map keys are both
 * column indexes, so field "0" reads the first cell's label, field "1" the second, and so on. The
 * listbox is the only shared state, and prepareDataSource briefly changes its active page.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRLineBox;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignConditionalStyle;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JRDesignVariable;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JExcelApiExporter;
import net.sf.jasperreports.engine.export.JExcelApiExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.type.HorizontalAlignEnum;
import net.sf.jasperreports.engine.type.VerticalAlignEnum;
import net.sf.jasperreports.engine.type.WhenNoDataTypeEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;

/**
 * Each generate call rebuilds both design and data from the listbox's current contents, so the
 * listbox must still be populated when a report is requested.
 */
public class RelatorioPdfAndExcel {

	public MyListbox dispositivoVendaEmbarcadaList;
	
	 
	/**
	 * Only stores the listbox; nothing is read from it until a generate method runs.
	 */
	public RelatorioPdfAndExcel(MyListbox dispositivoVendaEmbarcadaList) throws Exception {
		this.dispositivoVendaEmbarcadaList = dispositivoVendaEmbarcadaList;
		
	}

	/**
	 * Generate Basic Report
	 * 
	 * @throws JRException
	 * @throws IOException
	 */
    public File generateReport(boolean isPdf) throws JRException, IOException {
        // Sets a JVM-wide system property, so the value also applies to every report compiled
        // later in the same process, not only this one.
        System.setProperty("jasper.reports.compile.class.path", System.getProperty("java.io.tmpdir"));
        // Compile the report design
        JasperDesign jasperDesign = createDesign();
        // The design is compiled on every call because it depends on the listbox's current column
        // count.
        JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);

        
        File file = null;
        // Dados para display
        JRDataSource jrDataSource = prepareDataSource();
        // Mapa para os parâmetro de dados passados
        Map<String, Object> params = new HashMap<String, Object>();
        // The parameter map is empty; every value reaches the report through the data source
        // fields.
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, jrDataSource);
        
        if(isPdf){
	        // createTempFile already creates the file on disk with a generated name, so the
	        // exporter writes into an existing file; deleting it is left to the caller.
	        file = File.createTempFile("pdf", ".pdf");
	        if (!file.exists()) {
	            file.mkdir();
	            file.setWritable(true);
	        }
	        JRPdfExporter pdfExporter = new JRPdfExporter();
	        pdfExporter.setParameter(JRPdfExporterParameter.JASPER_PRINT, jasperPrint);
	        pdfExporter.setParameter(JRPdfExporterParameter.OUTPUT_FILE_NAME, file.getPath());
	        pdfExporter.exportReport();
        }
        else{
        	file = File.createTempFile("xlsx", ".xlsx");
        	 if (!file.exists()) {
 	            file.mkdir();
 	            file.setWritable(true);
         }

            // This spreadsheet path writes the OOXML .xlsx format, while the non-PDF path of
            // generateReportRender goes through renderXls and the JExcelApi exporter.
            JRXlsxExporter excelExporter = new JRXlsxExporter();

            excelExporter.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
            excelExporter.setParameter(JRXlsExporterParameter.OUTPUT_FILE_NAME, file.getPath());
            excelExporter.exportReport();
        }
		
        return file;
    }

    /**
     * Runs the same compile-and-fill sequence as generateReport but returns the exported document
     * in memory; false selects spreadsheet output through renderXls with its non-custom settings.
     */
    public byte[] generateReportRender(boolean isPdf) throws Exception {
        System.setProperty("jasper.reports.compile.class.path", System.getProperty("java.io.tmpdir"));
        System.setProperty("net.sf.jasperreports.compiler.temp.dir", System.getProperty("java.io.tmpdir"));
        // Compile the report design
        JasperDesign jasperDesign = createDesign();
        JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);

        
        byte[] conteudo = null;
        // Dados para display
        JRDataSource jrDataSource = prepareDataSource();
        // Mapa para os parâmetros passados para o report
        Map<String, Object> params = new HashMap<String, Object>();
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, jrDataSource);
        
        if(isPdf){
	         conteudo = this.renderPdf(jasperPrint);
        }
        else{
        	conteudo = this.renderXls(false, jasperPrint);
        }
		
        return conteudo;
    }
    
	/**
	 * Builds one map per listbox item, keyed "0", "1", ... by cell position, with the cell's label
	 * as the value; an item with cells A, B, C becomes {"0"="A","1"="B","2"="C"}. An empty listbox
	 * gives an empty collection, and the report then prints the header only.
	 */
	private JRDataSource prepareDataSource() {
		List<Map<String, ?>> preparedData = new ArrayList<Map<String, ?>>();

		Map<String, Object> map = new HashMap<String, Object>();
		
		
		// Without a paginal the listbox is read as it is, and no page switching takes place.
		Boolean isValid = dispositivoVendaEmbarcadaList.getPaginal() != null;
		Integer paginaActual = null;

		if(isValid)
			paginaActual = dispositivoVendaEmbarcadaList.getPaginal().getActivePage();

		// Render every page so that all items are available
		if(isValid){
			// Visiting each page and calling renderAll renders the items of every page before they
			// are read, so the export covers all pages and not only the visible one.
			for(int i = 0; i < dispositivoVendaEmbarcadaList.getPaginal().getPageCount(); i++) {
				dispositivoVendaEmbarcadaList.getPaginal().setActivePage(i);
				dispositivoVendaEmbarcadaList.renderAll();
			}
		}
		
		
		for(Integer i =0 ; i<dispositivoVendaEmbarcadaList.getSize() ; i++){

			// Each child is cast to Listcell, so a child of any other type makes the export fail
			// with ClassCastException.
			List linhas = dispositivoVendaEmbarcadaList.getItemAtIndex(i).getChildren();

			// A fresh map is required for each row; reusing one map would make every entry in the
			// list show the last row's values.
			map = new HashMap<String,Object>();
			for(Integer j=0 ; j<linhas.size(); j++){
				Listcell linha = (Listcell)linhas.get(j);
				map.put(j.toString(), linha.getLabel());
			}

			preparedData.add(map);

		}
		
		// Restores the page the user was on, which the loop above changed.
		if(isValid && paginaActual != null){
			dispositivoVendaEmbarcadaList.getPaginal().setActivePage(paginaActual);
		}
		
		return new JRMapCollectionDataSource(preparedData);
	}
	/**
	 * Lays the report out as a single table: a header band with one static label per Listheader,
	 * and a detail band with one text field per cell of the first item. Each cell is 90 wide and
	 * 15 high and sits beside the previous one, so four columns start at x = 0, 90, 180 and 270.
	 * The title, column footer and page footer bands are left empty.
	 */
	public JasperDesign createDesign() throws JRException {
		 

		

			JRDesignStaticText headerTitleLbl = null;
			JRDesignTextField headerTitleTxt = null;
			JRDesignBand band = null;
			JRDesignExpression expression = null;
			JRDesignLine line = null;
			JRDesignField field = null;
			JRDesignConditionalStyle conditionalStyle = null;
			JRLineBox lineBox = null;
			JRDesignVariable variable = null;

			int ROW_HEIGHT = 15;
			int COLUMN_WIDTH = 90;


			JasperDesign jasperDesign = new JasperDesign();
			jasperDesign.setName("Aba 1");
			jasperDesign.setPageWidth(1200);
			jasperDesign.setPageHeight(800);
			jasperDesign.setColumnWidth(COLUMN_WIDTH);
			jasperDesign.setColumnSpacing(0);
			jasperDesign.setLeftMargin(40);
			jasperDesign.setRightMargin(40);
			jasperDesign.setTopMargin(40);
			jasperDesign.setBottomMargin(40);
			// With pagination ignored the whole report is one long page, so the column header
			// prints once above all rows.
			jasperDesign.setIgnorePagination(true);
			// Mostrar planilha vazia
			jasperDesign.setWhenNoDataType(WhenNoDataTypeEnum.ALL_SECTIONS_NO_DETAIL);

			// Styles
			
			JRDesignStyle normalStyle = new JRDesignStyle();
			normalStyle.setName("normal");
			normalStyle.setDefault(true);
			normalStyle.setFontName("SansSerif");
			normalStyle.setFontSize(7);
			// Default borders
			lineBox = normalStyle.getLineBox();
			lineBox.getTopPen().setLineWidth(0.5f);
			lineBox.getRightPen().setLineWidth(0.5f);
			lineBox.getBottomPen().setLineWidth(0.5f);
			lineBox.getLeftPen().setLineWidth(0.5f);
			jasperDesign.addStyle(normalStyle);

			JRDesignStyle headerStyle = new JRDesignStyle();
			headerStyle.setName("header");
			headerStyle.setDefault(true);
			headerStyle.setFontName("SansSerif");
			headerStyle.setFontSize(8);
			headerStyle.setBold(true);
			// Default borders
			lineBox = headerStyle.getLineBox();
			lineBox.getTopPen().setLineWidth(0.5f);
			lineBox.getRightPen().setLineWidth(0.5f);
			lineBox.getBottomPen().setLineWidth(0.5f);
			lineBox.getLeftPen().setLineWidth(0.5f);
			jasperDesign.addStyle(headerStyle);

			// One field per column of the first item
			for(Integer i=0 ; dispositivoVendaEmbarcadaList.getSize() > 0 && i<dispositivoVendaEmbarcadaList.getItemAtIndex(0).getChildren().size(); i++){
				field = new JRDesignField();
				field.setName(i.toString());
				field.setValueClass(String.class);
				jasperDesign.addField(field);
			}
			// Title
			band = new JRDesignBand();
			jasperDesign.setTitle(band);

			int x = 0;
			int y = 0;
			// Column header
			band = new JRDesignBand();
			band.setHeight(ROW_HEIGHT);

			// Only the first Listhead is used; if getHeads() is empty, next() throws
			// NoSuchElementException.
			Listhead listHead = (Listhead)dispositivoVendaEmbarcadaList.getHeads().iterator().next();
			
			x = 0;
			y = 0;
			for(Listheader l : (List<Listheader>)listHead.getChildren()){
				headerTitleLbl = 
						montaHeader(x, y, ROW_HEIGHT, COLUMN_WIDTH, headerStyle, l.getLabel());
				headerTitleLbl.setVerticalAlignment(VerticalAlignEnum.JUSTIFIED);
				band.addElement(headerTitleLbl);
				
				// x advances by the cell width, so each header label sits right of the previous
				// one.
				x = x + headerTitleLbl.getWidth();
			}
			
			
			
			jasperDesign.setColumnHeader(band);

			//
			// Detail band
			//
			band = new JRDesignBand();
			band.setHeight(ROW_HEIGHT);
			
			x=0;
			y = 0;

			
			// Uses the same bound as the field loop, so each $F{j} expression names a declared
			// field.
			for(Integer j=0 ; dispositivoVendaEmbarcadaList.getSize() > 0 && j<dispositivoVendaEmbarcadaList.getItemAtIndex(0).getChildren().size(); j++){
				headerTitleTxt = new JRDesignTextField();
				headerTitleTxt.setX(x);
				headerTitleTxt.setY(y);
				headerTitleTxt.setWidth(COLUMN_WIDTH);
				headerTitleTxt.setHeight(ROW_HEIGHT);
				// Stretching lets a long label grow the row beyond 15 instead of being cut off.
				headerTitleTxt.setStretchWithOverflow(true);
				headerTitleTxt.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
				headerTitleTxt.setVerticalAlignment(VerticalAlignEnum.MIDDLE);

				expression = new JRDesignExpression();
				expression.setText("$F{" + j.toString() + "}");
				headerTitleTxt.setExpression(expression);


				headerTitleTxt.setStyle(normalStyle);
				band.addElement(headerTitleTxt);
				
				x = x + headerTitleTxt.getWidth();
			}
			
			
			
			
			
			((JRDesignSection)jasperDesign.getDetailSection()).addBand(band);

			//
			// Column footer
			//
			band = new JRDesignBand();
			jasperDesign.setColumnFooter(band);

			//
			// Page footer
			//
			band = new JRDesignBand();
			jasperDesign.setPageFooter(band);

			return jasperDesign;
		}

	//text Header
	private static JRDesignStaticText montaHeader(int x, int y, int ROW_HEIGHT, int COLUMN_WIDTH,
			JRDesignStyle headerStyle, String nomeColuna) {
		JRDesignStaticText headerTitleLbl;
		headerTitleLbl = new JRDesignStaticText();

		headerTitleLbl.setX(x);
		headerTitleLbl.setY(y);
		headerTitleLbl.setWidth(COLUMN_WIDTH);
		headerTitleLbl.setHeight(ROW_HEIGHT);
		headerTitleLbl.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
		headerTitleLbl.setStyle(headerStyle);
		headerTitleLbl.setText(nomeColuna);
		return headerTitleLbl;
	}

	

	/**
	 * Exports through the JExcelApi exporter into memory. The first settings apply to every call;
	 * when isCustomXls is false, one page per sheet is switched back off and cell type detection
	 * plus removal of empty space between rows and columns are turned on. The limit of 65500 rows
	 * per sheet stays under the 65536-row cap of the .xls format.
	 */
	private byte[] renderXls(boolean isCustomXls, JasperPrint jasperPrint) throws Exception {
		
		JExcelApiExporter exporterXLS = new JExcelApiExporter();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		 
		exporterXLS.setParameter(JExcelApiExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
		exporterXLS.setParameter(JExcelApiExporterParameter.MAXIMUM_ROWS_PER_SHEET, 65500);
		exporterXLS.setParameter(JExcelApiExporterParameter.JASPER_PRINT, jasperPrint);
		
		exporterXLS.setParameter(JExcelApiExporterParameter.OUTPUT_STREAM, output);
		
		if(!isCustomXls) {
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_DETECT_CELL_TYPE,   Boolean.TRUE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, Boolean.TRUE);
        }
		
		exporterXLS.exportReport();
		
		return output.toByteArray();
	}

	/**
	 * Exports the filled print directly to PDF bytes with default exporter settings.
	 */
	private byte[] renderPdf(JasperPrint jasperPrint) throws Exception {
		return JasperExportManager.exportReportToPdf(jasperPrint);
	}

}
