/*
 * Builds fare-export filters from user picks and turns the matching official fares into an .xls
 * download. doAfterCompose loads the combobox option lists, assigns listbox renderers and starts
 * each selection list empty. The add and remove handlers change those selection lists, which are
 * the state both export handlers share: each export passes them as filters to
 * RutaCombinacionService. The linear export lays out the workbook here, with one sheet per route
 * key. The scale export gets a finished workbook from the service. Both write the workbook to a
 * temporary file, stream it to the browser with Filedownload and then delete the file.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.UsuarioEmpresaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeRutas;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClaseServicio;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaModificacionMassivaTarifa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMoneda;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPersonalizado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoPuntoVenta;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Radio;

/**
 * With prototype scope, Spring builds a new instance each time this bean is requested, so the
 * selection lists below belong to that one instance.
 */
@Controller("tarifaOficialExcelController")
@Scope("prototype")
public class TarifaOficialExcelController extends MyGenericForwardComposer {

	private final Integer CELL_ID_TARIFA 			= 0;

	@Autowired
	private TarifaService tarifaService;
	
	@Autowired
	private RutaCombinacionService rutaCombinacionService;
	
	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private MonedaService monedaService;

	@Autowired
	private UsuarioEmpresaService usuarioEmpresaService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private RutaService rutaService;

	/**
	 * Option lists for the comboboxes. Only marcas, clases de servicio, monedas, empresas and
	 * rutas are filled here, in doAfterCompose.
	 */
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Moneda> lsMonedas;
	private List<Empresa> lsEmpresas;
	private List<Ruta> lsRutas;
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	private List<Categoria> lsCategoria;
	
	/**
	 * Filters chosen by the user. They start empty in doAfterCompose and only the add and remove
	 * handlers change them. Adding does not check for duplicates, so picking the same item twice
	 * puts it in the list twice.
	 */
	private List<Marca> lsAddRmvMarcas;
	private List<ClaseServicio> lsAddRmvClaseServico;
	private List<Moneda> lsAddRmvMonedas;
	private List<Empresa> lsAddRmvEmpresas;
	private List<Ruta> lsAddRmvRutas;
	private List<VigenciaTarifa> lsAddRmvVigenciaTarifa;

	/**
	 * These components are used right after super.doAfterCompose (setItemRenderer,
	 * getSelectedItem), so they must be bound by then or those calls throw NullPointerException.
	 */
	private Combobox cmbMarca;
	private Combobox cmbMoneda;
	private Combobox cmbClaseServicio;
	private Combobox cmbEmpresa;
	private Combobox cmbRuta;
	private Combobox cmbTipoPuntoVenta;
	private Combobox cmbCategoria;
	private Combobox cmbVigenciaTarifa;

	private MyListbox claseServicioList;
	private MyListbox marcaList;
	private MyListbox monedaList;
	private MyListbox empresaList;
	private MyListbox rutaList;
	private MyListbox tipoPuntoVentaList;
	private MyListbox categoriaList;
	private MyListbox vigenciaTarifaList;
	
	/**
	 * When checked, the generic export button runs the linear export; when not checked, it runs
	 * the scale export.
	 */
	private Radio rdLinear;

	private static Logger log = Logger.getLogger(TarifaOficialExcelController.class);

	public List<ClaseServicio> getLsClaseServico() {
		return lsClaseServico;
	}

	public void setLsClaseServico(List<ClaseServicio> lsClaseServico) {
		this.lsClaseServico = lsClaseServico;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public List<Moneda> getLsMonedas() {
		return lsMonedas;
	}

	public void setLsMonedas(List<Moneda> lsMonedas) {
		this.lsMonedas = lsMonedas;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}

	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public Combobox getCmbTipoPuntoVenta() {
		return cmbTipoPuntoVenta;
	}

	public void setCmbTipoPuntoVenta(Combobox cmbTipoPuntoVenta) {
		this.cmbTipoPuntoVenta = cmbTipoPuntoVenta;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}

	public Combobox getCmbVigenciaTarifa() {
		return cmbVigenciaTarifa;
	}

	public void setCmbVigenciaTarifa(Combobox cmbVigenciaTarifa) {
		this.cmbVigenciaTarifa = cmbVigenciaTarifa;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClaseServico = claseServicioService.obtenerTodos();
		lsMonedas = monedaService.obtenerTodos();
		// The company options are the logged-in user's own company list, the same list used to
		// look up the brands above.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsRutas = rutaService.obtenerTodos();

		claseServicioList.setItemRenderer(new RenderClaseServicio());
		marcaList.setItemRenderer(new RenderMarca());
		monedaList.setItemRenderer(new RenderMoneda());
		empresaList.setItemRenderer(new RenderEmpresaModificacionMassivaTarifa());
		rutaList.setItemRenderer(new RenderCatalogoDeRutas());
		tipoPuntoVentaList.setItemRenderer(new RenderTipoPuntoVenta());
		categoriaList.setItemRenderer(new RenderPersonalizado<Categoria>(Arrays.asList("categoriaId", "desccategoria")));


		lsAddRmvMarcas = new ArrayList<Marca>();
		lsAddRmvClaseServico = new ArrayList<ClaseServicio>();
		lsAddRmvMonedas = new ArrayList<Moneda>();
		lsAddRmvEmpresas = new ArrayList<Empresa>();
		lsAddRmvRutas = new ArrayList<Ruta>();
		lsAddRmvVigenciaTarifa = new ArrayList<VigenciaTarifa>();


		CollectionUtils.filter(lsClaseServico, new Predicate() {
			@Override
			public boolean evaluate(Object obj) {
				return !((ClaseServicio) obj).getClaseservicioId().equals(ClaseServicio.TODOS);
			}
		});

		CollectionUtils.filter(lsMarcas, new Predicate() {
			@Override
			public boolean evaluate(Object obj) {
				return !((Marca) obj).getMarcaId().equals((short) -1);
			}
		});
	}

	/* ******************** Gerar arquivo excel ******************** */
	public void onClick$btnGerarExcel(Event ev) {
		// Both exports ignore their Event argument, so passing null is enough.
		if(rdLinear.isChecked()){
			this.onClick$btnGerarExcelLinear(null);
		}else{
			this.onClick$btnGerarExcelEscala(null);
		}
	}
	
	/**
	 * Each result row is an Object[] read by position. A new sheet starts whenever the key
	 * obj[4]+obj[12] changes, so rows with the same key must arrive next to each other. If a key
	 * came back later, POI would refuse the repeated sheet name, and the export would end in the
	 * catch block.
	 */
	public void onClick$btnGerarExcelLinear(Event ev) {
		try {			
			HSSFWorkbook wb = new HSSFWorkbook();
			
		    HSSFFont fonte = wb.createFont();
		    fonte.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		    HSSFCellStyle estilo = wb.createCellStyle();
		    estilo.setFont(fonte);
		    
			// The fourth and seventh filter arguments always get fresh empty lists. The others are
			// the user's selection lists, in the order the service expects.
			List<Object> lsRutaCombinacion = rutaCombinacionService.pesquisaTarifaOficialObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico, new ArrayList<>(), lsAddRmvEmpresas, lsAddRmvRutas, new ArrayList<>(), lsAddRmvVigenciaTarifa);
			
			// When there are no rows the user sees a message, and no workbook or file is produced.
			if (lsRutaCombinacion == null || lsRutaCombinacion.isEmpty()) {
				Messagebox.show(Labels.getLabel("busquedaTarifaController.MSG.dadosVazios"), Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK, org.zkoss.zul.Messagebox.EXCLAMATION);
				return;
			}
			
			// sheet1 and contRow belong to the current sheet. ruta holds that sheet's key and
			// starts empty, so the first row with a non-empty key opens the first sheet.
			HSSFSheet sheet1 = null;
			
			String ruta = "";
			int contRow = 0;
			
			for (int i = 0; i < lsRutaCombinacion.size(); i++) {
				Object[] obj = (Object[]) lsRutaCombinacion.get(i);
				
				if(!ruta.equals(obj[4].toString().concat(obj[12].toString()))){
					ruta = obj[4].toString().concat(obj[12].toString());
					String sheetName = "";
					
					// obj[4] is cut to 26 characters before the obj[12] suffix is added. For
					// example, a 30-character route becomes its first 26 characters + " (" +
					// obj[12] + ")".
					if(obj[4].toString().length() > 26){
						sheetName = obj[4].toString().substring(0, 26).concat(" (").concat(obj[12].toString()).concat(")");
					} else{
						sheetName = obj[4].toString().concat(" (").concat(obj[12].toString()).concat(")");
					}
					
					log.debug("Aba: " + sheetName);
					// Spaces are dropped from the name actually used for the sheet, so the logged
					// sheetName can differ from it. If the name is still over 31 characters, the
					// sheet number followed by the " (" + obj[12] + ")" part is kept, and that
					// part keeps its leading space.
					String nome = sheetName.replace(" ", "");
					// Excel limits sheet names to 31 characters. wb.getNumberOfSheets() + 1 is the
					// 1-based position of the sheet about to be created, so the third sheet gets
					// "3 (" + obj[12] + ")".
					if(nome.length() > 31){
						nome = String.valueOf(wb.getNumberOfSheets() + 1).concat(" (").concat(obj[12].toString()).concat(")");
					}
										
					// Sheet names may not contain '/', so it is changed to '-' only when the sheet
					// is created.
					sheet1 = wb.createSheet(nome.replace("/", "-"));
					
					// Row 0 holds the header, so each new sheet starts its data at row 1.
					contRow = 1;
					
					HSSFRow rowCabecalho = sheet1.createRow(0);
					
					// j is the next header column. Columns run 0–6, 7 empty, then 8 currency, 9
					// original price, 10 new price, 11 Taxa, 12 Seguro. TPP takes column 13 when
					// enabled, which moves Pedagio, Outros and Total one column to the right.
					int j = 0;
					HSSFCell cell = rowCabecalho.createCell(j++);  
					cell.setCellValue(Labels.getLabel("busquedaTarifaController.lhId.label"));
					cell.setCellStyle(estilo);
					HSSFCell cell0 = rowCabecalho.createCell(j++);  
					cell0.setCellValue(Labels.getLabel("busquedaTarifaController.lhTramo.label"));
					cell0.setCellStyle(estilo);
					HSSFCell cell1 = rowCabecalho.createCell(j++);  
					cell1.setCellValue(Labels.getLabel("busquedaTarifaController.lhOrigen.label"));
					cell1.setCellStyle(estilo);
					HSSFCell cell2 = rowCabecalho.createCell(j++);  
					cell2.setCellValue(Labels.getLabel("busquedaTarifaController.lhDestino.label"));
					cell2.setCellStyle(estilo);
					HSSFCell cell3 = rowCabecalho.createCell(j++); 
					cell3.setCellValue(Labels.getLabel("busquedaTarifaController.lhRuta.label"));
					cell3.setCellStyle(estilo);
					HSSFCell cell4 = rowCabecalho.createCell(j++);  
					cell4.setCellValue(Labels.getLabel("busquedaTarifaController.lhMarca.label"));
					cell4.setCellStyle(estilo);
					HSSFCell cell5 = rowCabecalho.createCell(j++);
					cell5.setCellValue(Labels.getLabel("busquedaTarifaController.lhClaseServicio.label"));
					cell5.setCellStyle(estilo);
					j++; // column left blank
					HSSFCell cell7 = rowCabecalho.createCell(j++);
					cell7.setCellValue(Labels.getLabel("busquedaTarifaController.lhMoneda.label"));
					cell7.setCellStyle(estilo);
					HSSFCell cell8 = rowCabecalho.createCell(j++);  
					cell8.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioOriginal.label"));
					cell8.setCellStyle(estilo);
					HSSFCell cell9 = rowCabecalho.createCell(j++);  
					cell9.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioExcel.label"));
					cell9.setCellStyle(estilo);
					HSSFCell cell10 = rowCabecalho.createCell(j++);  
					cell10.setCellValue("Taxa");
					cell10.setCellStyle(estilo);
					HSSFCell cell11 = rowCabecalho.createCell(j++);  
					cell11.setCellValue("Seguro");
					cell11.setCellStyle(estilo);
					// The same EXIBE_TPP check is used for the data cells further down. If only
					// one of them changed, the header and the data would stop lining up.
					if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())){
						HSSFCell cell12 = rowCabecalho.createCell(j++);  
						cell12.setCellValue("TPP");
						cell12.setCellStyle(estilo);
					}
					HSSFCell cell13 = rowCabecalho.createCell(j++);  
					cell13.setCellValue("Pedagio");
					cell13.setCellStyle(estilo);
					HSSFCell cell14 = rowCabecalho.createCell(j++);  
					cell14.setCellValue("Outros");
					cell14.setCellStyle(estilo);
					HSSFCell cell15 = rowCabecalho.createCell(j++);  
					cell15.setCellValue("Total");
					cell15.setCellStyle(estilo);
				}
				
				// Cells 0–6 take obj[0] to obj[6] and cell 8 takes obj[9]; cell 7 stays empty to
				// match the header. obj[0] must parse as an int, or NumberFormatException ends the
				// whole export without a download.
				HSSFRow row = sheet1.createRow(contRow++);
				row.createCell(0).setCellValue(Integer.parseInt(obj[0].toString()));
				row.createCell(1).setCellValue(obj[1].toString());
				row.createCell(2).setCellValue(obj[2].toString());
				row.createCell(3).setCellValue(obj[3].toString());
				// The route cell repeats the sheet key format, obj[4] + " (" + obj[12] + ")", but
				// without cutting obj[4] short.
				row.createCell(4).setCellValue(obj[4].toString().concat(" (").concat(obj[12].toString()).concat(")"));
				row.createCell(5).setCellValue(obj[5].toString());
				row.createCell(6).setCellValue(obj[6].toString());
				row.createCell(8).setCellValue(obj[9].toString());
				
				// Prices go through Double.valueOf and then BigDecimal.valueOf, which takes the
				// double's canonical string, so "12.5" becomes 12.5. obj[10] and obj[11] must not
				// be null, while a null in obj[16] to obj[20] is read as "0".
				String ori = obj[10].toString();
				BigDecimal original = BigDecimal.valueOf(Double.valueOf(ori));
				String atu = obj[11].toString();
				BigDecimal atual = BigDecimal.valueOf(Double.valueOf(atu));
				String tx = obj[16] == null ? "0" : obj[16].toString();
				BigDecimal taxa = tx == null ? new BigDecimal(BigInteger.ZERO) : BigDecimal.valueOf(Double.valueOf(tx));
				String seg = obj[17] == null ? "0" : obj[17].toString();
				BigDecimal seguro = seg == null ? new BigDecimal(BigInteger.ZERO) : BigDecimal.valueOf(Double.valueOf(seg));
				
				// seguroTpp stays null when TPP is disabled, and only the TPP-enabled branch below
				// reads it.
				BigDecimal seguroTpp = null;
				String ped;
				String otr;
				
				// Pedagio and outros always come from obj[19] and obj[20]; the flag only decides
				// whether obj[18] is read as TPP.
				if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())){
					String tpp = obj[18] == null ? "0" : obj[18].toString();
				    ped = obj[19] == null ? "0" : obj[19].toString();
				    otr = obj[20] == null ? "0" : obj[20].toString();
					seguroTpp = tpp == null ? new BigDecimal(BigInteger.ZERO) : BigDecimal.valueOf(Double.valueOf(tpp));
				}else{
				    ped = obj[19] == null ? "0" : obj[19].toString();
				    otr = obj[20] == null ? "0" : obj[20].toString();
				}
				
				
				BigDecimal pedagio = ped == null ? new BigDecimal(BigInteger.ZERO) : BigDecimal.valueOf(Double.valueOf(ped)); 
				BigDecimal outros = otr == null ? new BigDecimal(BigInteger.ZERO) : BigDecimal.valueOf(Double.valueOf(otr)); 
				
				// Amounts are rounded half up to two decimals, e.g. 10.555 becomes 10.56.
				row.createCell(9).setCellValue(original.setScale(2, RoundingMode.HALF_UP).doubleValue());
				row.createCell(10).setCellValue(atual.setScale(2, RoundingMode.HALF_UP).doubleValue());
				row.createCell(11).setCellValue(taxa.setScale(2, RoundingMode.HALF_UP).doubleValue());
				row.createCell(12).setCellValue(seguro.setScale(2, RoundingMode.HALF_UP).doubleValue());
				// Total is new price + taxa + seguro + pedagio + outros; the original price and
				// TPP are left out even when TPP has its own column. Example: 100.00 + 5.50 + 1.25
				// + 3.10 + 0 = 109.85.
				if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())){
					row.createCell(13).setCellValue(seguroTpp.setScale(2, RoundingMode.HALF_UP).doubleValue());
					row.createCell(14).setCellValue(pedagio.setScale(2, RoundingMode.HALF_UP).doubleValue());
					row.createCell(15).setCellValue(outros.setScale(2, RoundingMode.HALF_UP).doubleValue());
					row.createCell(16).setCellValue(atual.add(taxa).add(seguro).add(pedagio).add(outros).setScale(2, RoundingMode.HALF_UP).doubleValue());
				}else{
					row.createCell(13).setCellValue(pedagio.setScale(2, RoundingMode.HALF_UP).doubleValue());
					row.createCell(14).setCellValue(outros.setScale(2, RoundingMode.HALF_UP).doubleValue());
					row.createCell(15).setCellValue(atual.add(taxa).add(seguro).add(pedagio).add(outros).setScale(2, RoundingMode.HALF_UP).doubleValue());
				}
			}

			// The prefix is the user name + "_" + epoch milliseconds + a suffix.
			// File.createTempFile adds its own random part, so two exports in the same millisecond
			// still get different files.
			String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_modMassivaT";

			File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");

			// The workbook is written out in full and the stream closed before the file is opened
			// again for reading.
			FileOutputStream stream = new FileOutputStream(fNomeArquivo);
			stream.flush();
			wb.write(stream);
			stream.close();
			InputStream is = null;

			is = new FileInputStream(fNomeArquivo);

			// The download name and content type are the same for both export types.
			Filedownload.save(is, "application/xls", "modificacionMasivaTarifa.xls");

			fNomeArquivo.delete();

		} catch (Exception ex) {
			// Any failure, including a parse or sheet-name error, is only logged with its stack
			// trace; the user gets no message.
			log.error("", ex);
		}
	}
	
	
	/**
	 * The service builds the whole workbook from the same filters, with empty lists again in the
	 * fourth and seventh positions. It returns null when there is nothing to export.
	 */
	public void onClick$btnGerarExcelEscala(Event ev) {
		try {			
			HSSFWorkbook wb = rutaCombinacionService.gerarTarifaOficialEscala(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico, new ArrayList<>(), lsAddRmvEmpresas, lsAddRmvRutas, new ArrayList<>(), lsAddRmvVigenciaTarifa);
			
			if(wb == null){
				Messagebox.show(Labels.getLabel("busquedaTarifaController.MSG.dadosVazios"), Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK, org.zkoss.zul.Messagebox.EXCLAMATION);
				return;
			}

			String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_tarOficialEscala";

			File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");

			FileOutputStream stream = new FileOutputStream(fNomeArquivo);
			stream.flush();
			wb.write(stream);
			stream.close();
			InputStream is = null;

			is = new FileInputStream(fNomeArquivo);

			Filedownload.save(is, "application/xls", "modificacionMasivaTarifa.xls");

			fNomeArquivo.delete();

		} catch (Exception ex) {
			// Here the exception itself is passed as the log4j message, so the log gets its
			// toString and no stack trace, unlike the linear export.
			log.error(ex);
		}
	}

	/**
	 * Adds the chosen class to the filter, redraws the listbox from the list and clears the
	 * combobox. Nothing happens when no item is selected.
	 */
	public void onClick$btnAdicionarClaseServicio(Event ev) {
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		if (cbiClaseServicio != null) {
			ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
			lsAddRmvClaseServico.add(claseServicio);
			claseServicioList.setData(lsAddRmvClaseServico);
			cmbClaseServicio.setSelectedItem(null);
		}
	}

	/**
	 * List.remove(Object) removes only the first equal element, so a class added twice needs two
	 * removals.
	 */
	public void onClick$btnRemoverClaseServicio(Event ev) {
		ClaseServicio claseServicio = (ClaseServicio) claseServicioList.getSelected();
		if (claseServicio != null) {
			lsAddRmvClaseServico.remove(claseServicio);
			claseServicioList.setData(lsAddRmvClaseServico);
		}
	}

	/**
	 * Brand options do not include the id -1 entries that doAfterCompose filtered out.
	 */
	public void onClick$btnAdicionarMarca(Event ev) {
		Comboitem cbimarca = cmbMarca.getSelectedItem();
		if (cbimarca != null) {
			Marca marca = (Marca) cbimarca.getValue();
			lsAddRmvMarcas.add(marca);
			marcaList.setData(lsAddRmvMarcas);
			cmbMarca.setSelectedItem(null);
		}
	}

	/**
	 * When no brand is selected in the listbox, the list stays as it is.
	 */
	public void onClick$btnRemoverMarca(Event ev) {
		Marca marca = (Marca) marcaList.getSelected();
		if (marca != null) {
			lsAddRmvMarcas.remove(marca);
			marcaList.setData(lsAddRmvMarcas);
		}
	}

	/**
	 * The currency filter goes to both exports as the first argument.
	 */
	public void onClick$btnAdicionarMoneda(Event ev) {
		Comboitem cbiMoneda = cmbMoneda.getSelectedItem();
		if (cbiMoneda != null) {
			Moneda moneda = (Moneda) cbiMoneda.getValue();
			lsAddRmvMonedas.add(moneda);
			monedaList.setData(lsAddRmvMonedas);
			cmbMoneda.setSelectedItem(null);
		}
	}

	/**
	 * After removing the currency, the listbox is redrawn from the changed list.
	 */
	public void onClick$btnRemoverMoneda(Event ev) {
		Moneda moneda = (Moneda) monedaList.getSelected();
		if (moneda != null) {
			lsAddRmvMonedas.remove(moneda);
			monedaList.setData(lsAddRmvMonedas);
		}
	}

	/**
	 * Company options come only from the logged-in user's companies.
	 */
	public void onClick$btnAdicionarEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			lsAddRmvEmpresas.add(empresa);
			empresaList.setData(lsAddRmvEmpresas);
			cmbEmpresa.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected company from the filter, or does nothing when none is selected.
	 */
	public void onClick$btnRemoverEmpresa(Event ev) {
		Empresa empresa = (Empresa) empresaList.getSelected();
		if (empresa != null) {
			lsAddRmvEmpresas.remove(empresa);
			empresaList.setData(lsAddRmvEmpresas);
		}
	}

	/**
	 * The chosen route is added to the filter and the combobox is cleared for the next pick.
	 */
	public void onClick$btnAdicionarRuta(Event ev) {
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		if (cbiRuta != null) {
			Ruta ruta = (Ruta) cbiRuta.getValue();
			lsAddRmvRutas.add(ruta);
			rutaList.setData(lsAddRmvRutas);
			cmbRuta.setSelectedItem(null);
		}
	}

	/**
	 * Removing a route redraws the route listbox from the changed list.
	 */
	public void onClick$btnRemoverRuta(Event ev) {
		Ruta ruta = (Ruta) rutaList.getSelected();
		if (ruta != null) {
			lsAddRmvRutas.remove(ruta);
			rutaList.setData(lsAddRmvRutas);
		}
	}

	/**
	 * The chosen validity periods go to both exports as the last filter argument.
	 */
	public void onClick$btnAdicionarVigenciaTarifa(Event ev) {
		Comboitem cbiVigenciaTarifa = cmbVigenciaTarifa.getSelectedItem();
		if (cbiVigenciaTarifa != null) {
			VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) cbiVigenciaTarifa.getValue();
			lsAddRmvVigenciaTarifa.add(vigenciaTarifa);
			vigenciaTarifaList.setData(lsAddRmvVigenciaTarifa);
			cmbVigenciaTarifa.setSelectedItem(null);
		}
	}

	/**
	 * Like the other remove handlers, this removes only the first matching entry.
	 */
	public void onClick$btnRemoverVigenciaTarifa(Event ev) {
		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) vigenciaTarifaList.getSelected();
		if (vigenciaTarifa != null) {
			lsAddRmvVigenciaTarifa.remove(vigenciaTarifa);
			vigenciaTarifaList.setData(lsAddRmvVigenciaTarifa);
		}
	}	
}
