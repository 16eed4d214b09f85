/*
 * Builds a downloadable spreadsheet of embarked fares that match filters picked on screen, with
 * simulated values raised or lowered by a typed percentage next to each current value. It also
 * opens a separate window for uploading an edited workbook. doAfterCompose loads the option lists
 * and renderers and creates one empty selection list per filter; the add and remove handlers edit
 * those selection lists and rebind them to their listboxes. On generation the selection lists go
 * to rutaCombinacionService.pesquisaTarifaEmbObj, and popularPlanilha writes each returned
 * Object[] into either one shared sheet or one sheet per key change. Output column positions come
 * from the IDX_CELL constants, which the header writer and the row writer share, and a validity
 * must be selected before generating.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeRutas;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClaseServicio;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaModificacionMassivaEmbarcada;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMoneda;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoConcedenteModifMassEmb;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPersonalizado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderVigenciaTarifaModificacionMassivaEmbarcada;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Fileupload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope means each lookup of this bean yields a new instance, so the selection lists
 * held in the fields below are not shared between lookups.
 */
@Controller("modificacionMasivaEmbarcadaController")
@Scope("prototype")
public class ModificacionMasivaEmbarcadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Column that vigenciaTarifa reads the fare id from in an uploaded workbook; it is the same
	 * position as IDX_CELL_ID, where the export writes the id.
	 */
	private final Integer CELL_ID_TARIFA = 0;

	@Autowired
	private TarifaEmbarcadaService tarifaEmbarcadaService;

	@Autowired
	private RutaCombinacionService rutaCombinacionService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private MonedaService monedaService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	@Autowired
	private CategoriaService categoriaService;

	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	private List<Marca> lsMarcas;

	private List<ClaseServicio> lsClaseServico;

	private List<Moneda> lsMonedas;

	private List<Empresa> lsEmpresas;

	private List<Ruta> lsRutas;

	private List<OrgaoConcedente> lsOrgaoConcedente;

	private List<TipoPuntoVenta> lsTipoPuntoVenta;

	private List<Categoria> lsCategoria;

	private List<VigenciaTarifa> lsVigenciaTarifa;

	/**
	 * Selection lists edited only by the add and remove handlers and passed as they are to the
	 * search. Adding does not check for duplicates, so picking the same item twice keeps two
	 * entries.
	 */
	private List<Marca> lsAddRmvMarcas;

	private List<ClaseServicio> lsAddRmvClaseServico;

	private List<Moneda> lsAddRmvMonedas;

	private List<Empresa> lsAddRmvEmpresas;

	private List<Ruta> lsAddRmvRutas;

	private List<OrgaoConcedente> lsAddRmvOrgaoConcedente;

	private List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta;

	private List<Categoria> lsAddRmvCategoria;

	/**
	 * Holds at most one entry, which onClick$btnAdicionarVigenciaTarifaEmb enforces; generation
	 * refuses to run while this list is empty.
	 */
	private List<VigenciaTarifa> lsAddRmvVigenciaTarifa;

	/**
	 * Component names filled from EnumTarifaPedagio.obterBundleValues; popularPlanilha compares
	 * the value of the selected item with the enum descriptions to decide which simulated columns
	 * to fill.
	 */
	private List<String> lsComponentePreco;

	/**
	 * Each combo's selected item value is cast to the matching entity type by its add handler, so
	 * the item values must be of that type.
	 */
	private Combobox cmbMarca;

	private Combobox cmbMoneda;

	private Combobox cmbClaseServicio;

	private Combobox cmbEmpresa;

	private Combobox cmbRuta;

	private Combobox cmbOrgaoConcedente;

	private Combobox cmbTipoPuntoVenta;

	private Combobox cmbCategoria;

	private Combobox cmbVigenciaTarifaEmb;

	private Combobox cmbComponentePreco;

	/**
	 * Listboxes showing the selection lists; each add or remove calls setData again with the whole
	 * list.
	 */
	private MyListbox claseServicioList;

	private MyListbox marcaList;

	private MyListbox monedaList;

	private MyListbox empresaList;

	private MyListbox rutaList;

	private MyListbox orgaoConcedenteList;

	private MyListbox tipoPuntoVentaList;

	private MyListbox categoriaList;

	private MyListbox vigenciaTarifaEmbList;

	/**
	 * Percentage text; a comma is accepted as the decimal separator because it is replaced by a
	 * dot before parsing.
	 */
	private Textbox txtPorcentagem;

	/**
	 * When checked, the percentage raises the values; otherwise it lowers them.
	 */
	private Radio radIncremento;

	/**
	 * Chooses between a single sheet for all rows and a new sheet each time the row key changes.
	 */
	private Radio radAgrupamentoLinhasSim;

	/**
	 * Hidden by doAfterCompose, together with the two tabs below.
	 */
	private Button btnGerarTarifasEmb;

	private Tab tabTipoPuntoVenta;

	private Tab tabCategoria;

	/**
	 * The header always takes row 0, so in both export layouts data rows start at row 1.
	 */
	private final int ROW_CABECALHO = 0;

	/**
	 * Output column positions in the workbook. These are not indexes into the query row array;
	 * popularPlanilha maps that array onto these columns separately.
	 */
	private final int IDX_CELL_ID = 0;

	private final int IDX_CELL_MARCA = 1;

	private final int IDX_CELL_NUMLINHA = 2;

	private final int IDX_CELL_DESCLINHA = 3;

	private final int IDX_CELL_TIPOCLASSE = 4;

	private final int IDX_CELL_TRECHO = 5;

	private final int IDX_CELL_ORIGEM = 6;

	private final int IDX_CELL_DESTINO = 7;

	/**
	 * Only the current fare, not this original one, feeds the simulated fare in column 10.
	 */
	private final int IDX_CELL_TARIFAORIGINAL = 8;

	private final int IDX_CELL_TARIFAATUAL = 9;
	
	private final int IDX_CELL_TARIFA_SIMULADA = 10;

	private final int IDX_CELL_PEDAGIOATUAL = 11;

	private final int IDX_CELL_PEDAGIOSIMULADO = 12;

	private final int IDX_CELL_TXEMBARQUEATUAL = 13;

	private final int IDX_CELL_TXEMBARQUESIMULADO = 14;

	private final int IDX_CELL_SEGUROATUAL = 15;

	private final int IDX_CELL_SEGUROSIMULADO = 16;

	private final int IDX_CELL_TPPATUAL = 17;

	private final int IDX_CELL_TPPSIMULADO = 18;

	private final int IDX_CELL_ORGAOCONCEDENTE = 19;

	private final int IDX_CELL_PREFIXO = 20;

	private final int IDX_CELL_VIGENCIA = 21;

	private final int IDX_CELL_MOEDA = 22;

	private final int IDX_CELL_SENTIDO = 23;
	
	private final int IDX_CELL_VENDE = 24;

	/**
	 * Written only when element 26 of the query row is 1.
	 */
	private final int IDX_CELL_CHAVEPORDEMANDA = 25;


	private static Logger log = Logger.getLogger(ModificacionMasivaEmbarcadaController.class);

	/**
	 * Getters and setters expose the option lists to the page; setLstComponentePreco is also
	 * called from doAfterCompose.
	 */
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

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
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

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}

	public List<String> getLsComponentePreco() {
		return lsComponentePreco;
	}

	public void setLstComponentePreco(List<String> lsComponentePreco) {
		this.lsComponentePreco = lsComponentePreco;
	}

	/**
	 * Loads the options, assigns the renderers and creates the empty selection lists, in that
	 * order, before any click handler can use them.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClaseServico = claseServicioService.obtenerTodos();
		lsMonedas = monedaService.obtenerTodos();
		// Only the logged user's companies are offered, and routes are searched by the same list;
		// brands come from the same source.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsRutas = rutaService.buscarRutasPorEmpresas(lsEmpresas);
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		lsCategoria = categoriaService.obtenerTodos();
		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
		setLstComponentePreco(EnumTarifaPedagio.obterBundleValues());

		claseServicioList.setItemRenderer(new RenderClaseServicio());
		marcaList.setItemRenderer(new RenderMarca());
		monedaList.setItemRenderer(new RenderMoneda());
		empresaList.setItemRenderer(new RenderEmpresaModificacionMassivaEmbarcada());
		rutaList.setItemRenderer(new RenderCatalogoDeRutas());
		orgaoConcedenteList.setItemRenderer(new RenderOrgaoConcedenteModifMassEmb());
		tipoPuntoVentaList.setItemRenderer(new RenderTipoPuntoVenta());
		categoriaList.setItemRenderer(new RenderPersonalizado(Arrays.asList("categoriaId", "desccategoria")));
		vigenciaTarifaEmbList.setItemRenderer(new RenderVigenciaTarifaModificacionMassivaEmbarcada());

		lsAddRmvMarcas = new ArrayList<Marca>();
		lsAddRmvClaseServico = new ArrayList<ClaseServicio>();
		lsAddRmvMonedas = new ArrayList<Moneda>();
		lsAddRmvEmpresas = new ArrayList<Empresa>();
		lsAddRmvRutas = new ArrayList<Ruta>();
		lsAddRmvOrgaoConcedente = new ArrayList<OrgaoConcedente>();
		lsAddRmvTipoPuntoVenta = new ArrayList<TipoPuntoVenta>();
		lsAddRmvCategoria = new ArrayList<Categoria>();
		lsAddRmvVigenciaTarifa = new ArrayList<VigenciaTarifa>();

		// Retirar o "TODOS" da lista para não entrar no IN depois
		CollectionUtils.filter(lsClaseServico, new Predicate() {
			public boolean evaluate(Object obj) {
				return !((ClaseServicio) obj).getClaseservicioId().equals(ClaseServicio.TODOS);
			};
		});
		CollectionUtils.filter(lsMarcas, new Predicate() {
			public boolean evaluate(Object obj) {
				return !((Marca) obj).getMarcaId().equals((short) -1);
			};
		});

		// The generate button and the category and point-of-sale-type tabs start hidden.
		btnGerarTarifasEmb.setVisible(false);
		tabCategoria.setVisible(Boolean.FALSE);
		tabTipoPuntoVenta.setVisible(Boolean.FALSE);
	}

	/**
	 * Both export buttons share one path; the event is not read, so null is passed on.
	 */
	public void onClick$btnGerarExcel(Event ev) {
		onClick$btnGerarExcelLinear(null);
	}

	/**
	 * Requires a selected validity, derives the coefficient, runs the search and streams the
	 * workbook to the browser. Any exception in the body is caught and only logged, so the user
	 * gets no message for it.
	 */
	public void onClick$btnGerarExcelLinear(Event ev) {
		try {
			if (lsAddRmvVigenciaTarifa.isEmpty()){
				Messagebox.show(Labels.getLabel("modificacionMasivaEmbarcadaController.MSG.SemVigencia"), Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			BigDecimal porcentage;
			// Coefficient example: "10" with radIncremento checked gives 10.0 / 100 = 0.1 and then
			// 1.1; unchecked gives 1 - 0.1 = 0.9. "12,5" becomes 12.5, then 0.125, and 1.125 when
			// increasing.
			BigDecimal coeficiente = BigDecimal.ONE;
			// An empty or non-numeric percentage throws here and is logged. In that case the
			// coefficient stays at one (zero percent), and the simulated columns repeat the
			// current values.
			try {
				if (txtPorcentagem.getValue() != null) {
					porcentage = BigDecimal.valueOf(Double.parseDouble(txtPorcentagem.getValue().replace(",", ".")));
					// Dividing by 100 always gives a terminating decimal, so divide without a
					// MathContext cannot throw here.
					coeficiente = porcentage.divide(new BigDecimal(100));
					if (radIncremento.isChecked()) {
						coeficiente = coeficiente.add(BigDecimal.ONE);
					} else {
						coeficiente = BigDecimal.ONE.subtract(coeficiente);
					}
				}
			} catch (Exception e) {
				log.error("", e);
				log.debug("Porcentagem Zero");
			}

			if (coeficiente == null) {
				return;
			}

			// Streaming workbook: rows leave memory as the row window fills, so rows already
			// passed cannot be revisited, and each row is written only once.
			SXSSFWorkbook wb = new SXSSFWorkbook();

			// A single bold style is shared by the header cells and the simulated value cells.
			Font fonte = wb.createFont();
			fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
			CellStyle estilo = wb.createCellStyle();
			estilo.setFont(fonte);

			// Every selection list is passed, even when empty; the service decides what an empty
			// list means for the search.
			List<Object> lsRutaCombinacion = rutaCombinacionService.pesquisaTarifaEmbObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico, lsAddRmvCategoria,
					lsAddRmvEmpresas, lsAddRmvRutas, lsAddRmvTipoPuntoVenta, lsAddRmvVigenciaTarifa, lsAddRmvOrgaoConcedente);

			if (!lsRutaCombinacion.isEmpty()) {

				// Rows are written in the order the service returns them, and both layouts depend
				// on that order.
				if (radAgrupamentoLinhasSim.isChecked()) {
					gerarExcelComAgrupamento(lsRutaCombinacion, wb, estilo, coeficiente);
				} else {
					gerarExcelSemAgrupamento(lsRutaCombinacion, wb, estilo, coeficiente);
				}

				// The name prefix combines the user name with the current time in milliseconds;
				// createTempFile adds its own unique part and the .tmp suffix.
				String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_modMassivaT";
				File fNomeArquivo = null;
				fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");

				FileOutputStream stream;

				stream = new FileOutputStream(fNomeArquivo);

				stream.flush();
				// The whole workbook goes to the temp file before any byte is sent to the browser.
				wb.write(stream);
				stream.close();

				InputStream is = null;
				is = new FileInputStream(fNomeArquivo);
				// The download name and content type are the same for every export.
				Filedownload.save(is, "application/xls", "modificacionMasivaTarifaEmbarcada.xls");

				// The temp file is deleted right after its stream is handed to Filedownload.
				fNomeArquivo.delete();
			} else {
				// An empty search result only shows a notice; no workbook is written or sent.
				Messagebox.show(Labels.getLabel("modificacionMasivaEmbarcadaUploadController.MSG.excelVazio"),
						Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}

		} catch (Exception ex) {
			log.error("", ex);
		}
	}

	/**
	 * A null amount becomes "0.0", so Double.valueOf and the scale steps in popularPlanilha write
	 * 0.00 for it instead of failing.
	 */
	private String getStringImporteSafe(Object o) {
		return o == null ? "0.0" : o.toString();
	}

	/**
	 * Returns the validity of the fare whose id is in column 0 of the first non-null row after the
	 * header on each sheet; when several sheets have such a row, the last sheet wins. A workbook
	 * with no data rows yields a new, empty VigenciaTarifa. The id cell must exist and hold a
	 * number.
	 */
	public VigenciaTarifa vigenciaTarifa(Media mExcel) throws IOException {

		InputStream isMExcel = mExcel.getStreamData();
		// XSSFWorkbook reads the whole stream and accepts only the OOXML (.xlsx) format.
		XSSFWorkbook workbook = new XSSFWorkbook(isMExcel);

		VigenciaTarifa v = new VigenciaTarifa();

		for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
			Sheet sheet = workbook.getSheetAt(k);
			int rows = sheet.getPhysicalNumberOfRows();

			// Row 0 is the header written by criarCabecalhoExcel, so reading starts at row 1.
			for (int r = 1; r < rows; r++) {
				Row row = sheet.getRow(r);
				if (row == null) {
					continue;
				}

				Cell cellIdTarifa = row.getCell(CELL_ID_TARIFA);

				// Example: a cell holding 1234.0 gives BigDecimal 1234 and id 1234; intValue drops
				// any fraction.
				BigDecimal bdId = new BigDecimal(cellIdTarifa.getNumericCellValue());
				Integer idTarifa = bdId.intValue();

				TarifaEmbarcada tarifaEmbarcada = tarifaEmbarcadaService.obtenerID(idTarifa);
				v = tarifaEmbarcada.getVigenciaTarifa();

				// Only the first data row of each sheet is read.
				break;
			}

		}

		return v;
	}

	/**
	 * When no file comes back the method does nothing. Otherwise the upload page opens as a modal
	 * window and receives the media under the key "mExcel".
	 */
	public void onClick$btnUpLoadExcel(Event ev) throws InterruptedException, IOException {

		Media mExcel = null;

		mExcel = Fileupload.get();
		if (mExcel != null) {
			Map args = new HashMap();
			args.put("mExcel", mExcel);

			openWindow("/gui/tarifas/modificacionMasivaEmbarcadaUpload.zul", Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"), args,
					MyGenericForwardComposer.MODAL);

		}
	}

	/**
	 * Appends the chosen service class, rebinds the listbox to the whole list and clears the
	 * combo, so a second click does not add the same pick again; with nothing chosen nothing
	 * changes.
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
	 * Removes the first element equal to the listbox selection; with nothing selected nothing
	 * changes.
	 */
	public void onClick$btnRemoverClaseServicio(Event ev) {

		ClaseServicio claseServicio = (ClaseServicio) claseServicioList.getSelected();
		if (claseServicio != null) {
			lsAddRmvClaseServico.remove(claseServicio);
			claseServicioList.setData(lsAddRmvClaseServico);
		}
	}

	/**
	 * Brand counterpart of the service class add handler: append, rebind, clear the combo.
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
	 * Removes the selected brand; when the same brand was added twice, only one entry goes.
	 */
	public void onClick$btnRemoverMarca(Event ev) {

		Marca marca = (Marca) marcaList.getSelected();
		if (marca != null) {
			lsAddRmvMarcas.remove(marca);
			marcaList.setData(lsAddRmvMarcas);
		}
	}

	/**
	 * Currency counterpart of the add pattern above.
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
	 * Removes the selected currency entry and rebinds the listbox.
	 */
	public void onClick$btnRemoverMoneda(Event ev) {

		Moneda moneda = (Moneda) monedaList.getSelected();
		if (moneda != null) {
			lsAddRmvMonedas.remove(moneda);
			monedaList.setData(lsAddRmvMonedas);
		}
	}

	/**
	 * Company counterpart of the add pattern; the combo offers only the logged user's companies.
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
	 * Removes the selected company entry and rebinds the listbox.
	 */
	public void onClick$btnRemoverEmpresa(Event ev) {

		Empresa empresa = (Empresa) empresaList.getSelected();
		if (empresa != null) {
			lsAddRmvEmpresas.remove(empresa);
			empresaList.setData(lsAddRmvEmpresas);
		}
	}

	/**
	 * Route counterpart of the add pattern.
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
	 * Removes the selected route entry and rebinds the listbox.
	 */
	public void onClick$btnRemoverRuta(Event ev) {

		Ruta ruta = (Ruta) rutaList.getSelected();
		if (ruta != null) {
			lsAddRmvRutas.remove(ruta);
			rutaList.setData(lsAddRmvRutas);
		}
	}

	/**
	 * Granting-agency counterpart of the add pattern.
	 */
	public void onClick$btnAdicionarOrgao(Event ev) {
		Comboitem cbiOrgao = cmbOrgaoConcedente.getSelectedItem();
		if (cbiOrgao != null) {
			OrgaoConcedente orgao = (OrgaoConcedente) cbiOrgao.getValue();
			lsAddRmvOrgaoConcedente.add(orgao);
			orgaoConcedenteList.setData(lsAddRmvOrgaoConcedente);
			cmbOrgaoConcedente.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected agency entry and rebinds the listbox.
	 */
	public void onClick$btnRemoverOrgao(Event ev) {
		OrgaoConcedente orgao = (OrgaoConcedente) orgaoConcedenteList.getSelected();
		if (orgao != null) {
			lsAddRmvOrgaoConcedente.remove(orgao);
			orgaoConcedenteList.setData(lsAddRmvOrgaoConcedente);
		}
	}

	/**
	 * Point-of-sale-type counterpart of the add pattern; its tab starts hidden.
	 */
	public void onClick$btnAdicionarTipoPuntoVenta(Event ev) {

		Comboitem cbiTipoPuntoVenta = cmbTipoPuntoVenta.getSelectedItem();
		if (cbiTipoPuntoVenta != null) {
			TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) cbiTipoPuntoVenta.getValue();
			lsAddRmvTipoPuntoVenta.add(tipoPuntoVenta);
			tipoPuntoVentaList.setData(lsAddRmvTipoPuntoVenta);
			cmbTipoPuntoVenta.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected point-of-sale-type entry and rebinds the listbox.
	 */
	public void onClick$btnRemoverTipoPuntoVenta(Event ev) {

		TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) tipoPuntoVentaList.getSelected();
		if (tipoPuntoVenta != null) {
			lsAddRmvTipoPuntoVenta.remove(tipoPuntoVenta);
			tipoPuntoVentaList.setData(lsAddRmvTipoPuntoVenta);
		}
	}

	/**
	 * Category counterpart of the add pattern; its tab starts hidden.
	 */
	public void onClick$btnAdicionarCategoria(Event ev) {

		Comboitem cbiCategoria = cmbCategoria.getSelectedItem();
		if (cbiCategoria != null) {
			Categoria categoria = (Categoria) cbiCategoria.getValue();
			lsAddRmvCategoria.add(categoria);
			categoriaList.setData(lsAddRmvCategoria);
			cmbCategoria.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected category entry and rebinds the listbox.
	 */
	public void onClick$btnRemoverCategoria(Event ev) {

		Categoria categoria = (Categoria) categoriaList.getSelected();
		if (categoria != null) {
			lsAddRmvCategoria.remove(categoria);
			categoriaList.setData(lsAddRmvCategoria);
		}
	}

	/**
	 * Allows at most one validity: while one is held, a further add only shows a message, even
	 * when the combo has no selection.
	 */
	public void onClick$btnAdicionarVigenciaTarifaEmb(Event ev) throws InterruptedException {

		Comboitem cbiVigenciaTarifa = cmbVigenciaTarifaEmb.getSelectedItem();
		if (lsAddRmvVigenciaTarifa.size() > 0) {
			Messagebox.show(Labels.getLabel("modificacionMasivaEmbarcadaUploadController.MSG.nomaximoumavigencia"),
					Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		} else {

			if (cbiVigenciaTarifa != null) {
				VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) cbiVigenciaTarifa.getValue();
				lsAddRmvVigenciaTarifa.add(vigenciaTarifa);
				vigenciaTarifaEmbList.setData(lsAddRmvVigenciaTarifa);
				cmbVigenciaTarifaEmb.setSelectedItem(null);
			}
		}

	}

	/**
	 * Removing the only validity allows a new one to be added, and generation refuses to run until
	 * one is added.
	 */
	public void onClick$btnRemoverVigenciaTarifaEmb(Event ev) {
		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) vigenciaTarifaEmbList.getSelected();
		if (vigenciaTarifa != null) {
			lsAddRmvVigenciaTarifa.remove(vigenciaTarifa);
			vigenciaTarifaEmbList.setData(lsAddRmvVigenciaTarifa);
		}
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	/**
	 * Starts a new sheet whenever obj[4] joined with obj[12] differs from the previous row's key,
	 * so rows with the same key must arrive next to each other to share a sheet. A key that
	 * repeats later asks for a sheet name already taken, which createSheet rejects, sending that
	 * row to the catch below.
	 */
	private void gerarExcelSemAgrupamento(List<Object> lsRutaCombinacion, SXSSFWorkbook wb, CellStyle estilo, BigDecimal coeficiente) {
		SXSSFSheet sheet1 = null;
		String ruta = "";

		int contRow = 0;
		for (int i = 0; i < lsRutaCombinacion.size(); i++) {
			Object obj[] = (Object[]) lsRutaCombinacion.get(i);
			String sheetName = "";
			try {

				if (!ruta.equals(obj[4].toString().concat(obj[12].toString()))) {
					ruta = obj[4].toString().concat(obj[12].toString());

					// Direction "1" is IDA and any other value is VOLTA, the same rule the Sentido
					// column uses.
					String sentido = ((obj[23].toString().equals("1")) ? "IDA" : "VOLTA");

					// Sheet names are limited to 31 characters. Example: obj[12] "ABC" gives the
					// prefix "ABC-" (4) and the suffix " - IDA" (6), so 31 - 4 - 6 = 21 characters
					// of obj[4] are kept, for exactly 31; with VOLTA only 19 are kept.
					if (obj[4].toString().length() > 26) {
						String prefixo = obj[12].toString().concat("-");
						String sufixo = " - ".concat(sentido);
						int tamanho = Math.min(26, Math.max(0, 31 - prefixo.length() - sufixo.length()));
						sheetName = prefixo.concat(obj[4].toString().substring(0, tamanho)).concat(sufixo);
					} else {
						// A value of obj[4] with up to 26 characters is used whole.
						sheetName = obj[12].toString().concat("-").concat(obj[4].toString()).concat(" - ").concat(sentido);
					}
					// '/' is not allowed in sheet names, so it is replaced by '-'.
					sheetName = sheetName.replaceAll("/", "-");
					log.debug("Aba: " + sheetName);
					sheet1 = wb.createSheet(sheetName);
					// The header takes row 0 of each new sheet, so data restarts at row 1.
					contRow = 1;
					criarCabecalhoExcel(sheet1, estilo);
				}
			} catch (Exception exception) {
				log.error("", exception);
				System.err.println(sheetName);
				// The key is reset, so following rows with the same key try again to create their
				// sheet instead of going to the previous one.
				ruta = "";
				continue;
			}

			// contRow++ passes the current row number and then advances it, so each sheet's data
			// rows run 1, 2, 3 and so on.
			popularPlanilha(sheet1, obj, estilo, coeficiente, contRow++);
		}
	}

	/**
	 * Writes every row into the single sheet "Agrupado por Linha", in query order, under one
	 * header. A key change builds and logs a label from obj[12] and obj[4], but creates the sheet
	 * and header only the first time, because contRow is never set back to 0 afterwards.
	 */
	private void gerarExcelComAgrupamento(List<Object> lsRutaCombinacion, SXSSFWorkbook wb, CellStyle estilo, BigDecimal coeficiente) {
		SXSSFSheet sheet1 = null;
		String ruta = "";

		int contRow = 0;

		for (int i = 0; i < lsRutaCombinacion.size(); i++) {
			Object obj[] = (Object[]) lsRutaCombinacion.get(i);

			if (!ruta.equals(obj[4].toString().concat((obj[12].toString())))) {
				ruta = obj[4].toString().concat(obj[12].toString());

				String linha = "";

				// The label keeps at most 26 characters of obj[4].
				if (obj[4].toString().length() > 26) {
					linha = obj[12].toString().concat("-").concat(obj[4].toString().substring(0, 26));
				} else {
					linha = obj[12].toString().concat("-").concat(obj[4].toString());
				}
				linha = "Linha: ".concat(linha.replaceAll("/", "-"));
				log.debug("Linha: " + linha);

				if (sheet1 == null) {
					sheet1 = wb.createSheet("Agrupado por Linha");
					contRow = 0;
				}

				if (contRow == 0) {
					criarCabecalhoExcel(sheet1, estilo);
					contRow++;
				}
			}
			popularPlanilha(sheet1, obj, estilo, coeficiente, contRow++);
		}

	}

	/**
	 * True when the row array holds a value at the given index.
	 */
	private boolean validarComponente(Object[] obj, int rowNum) {

		if (obj[rowNum] == null) {
			return false;
		}
		return true;
	}

	/**
	 * Writes the localized, bold labels into row 0, one per output column constant; both export
	 * layouts call it once per sheet, before any data row.
	 */
	private void criarCabecalhoExcel(SXSSFSheet sheet1, CellStyle estilo) {
		Row rowCabecalho = sheet1.createRow(ROW_CABECALHO);

		Cell cellId = rowCabecalho.createCell(IDX_CELL_ID);
		cellId.setCellValue(Labels.getLabel("busquedaTarifaController.lhId.label"));
		cellId.setCellStyle(estilo);

		Cell cellMarca = rowCabecalho.createCell(IDX_CELL_MARCA);
		cellMarca.setCellValue(Labels.getLabel("busquedaTarifaController.lhMarca.label"));
		cellMarca.setCellStyle(estilo);

		Cell cellNumLinha = rowCabecalho.createCell(IDX_CELL_NUMLINHA);
		cellNumLinha.setCellValue(Labels.getLabel("busquedaTarifaController.lhNumLinha.label"));
		cellNumLinha.setCellStyle(estilo);

		Cell cellDescLinha = rowCabecalho.createCell(IDX_CELL_DESCLINHA);
		cellDescLinha.setCellValue(Labels.getLabel("busquedaTarifaController.lhDescLinha.label"));
		cellDescLinha.setCellStyle(estilo);

		Cell cellTipoClasse = rowCabecalho.createCell(IDX_CELL_TIPOCLASSE);
		cellTipoClasse.setCellValue(Labels.getLabel("busquedaTarifaController.lhClaseServicio.label"));
		cellTipoClasse.setCellStyle(estilo);

		Cell cellTrecho = rowCabecalho.createCell(IDX_CELL_TRECHO);
		cellTrecho.setCellValue(Labels.getLabel("busquedaTarifaController.lhTramo.label"));
		cellTrecho.setCellStyle(estilo);

		Cell cellOrigem = rowCabecalho.createCell(IDX_CELL_ORIGEM);
		cellOrigem.setCellValue(Labels.getLabel("busquedaTarifaController.lhOrigen.label"));
		cellOrigem.setCellStyle(estilo);

		Cell cellDestino = rowCabecalho.createCell(IDX_CELL_DESTINO);
		cellDestino.setCellValue(Labels.getLabel("busquedaTarifaController.lhDestino.label"));
		cellDestino.setCellStyle(estilo);

		Cell cellTarifaOriginal = rowCabecalho.createCell(IDX_CELL_TARIFAORIGINAL);
		cellTarifaOriginal.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioOriginal.label"));
		cellTarifaOriginal.setCellStyle(estilo);

		Cell cellTarifaAtual = rowCabecalho.createCell(IDX_CELL_TARIFAATUAL);
		cellTarifaAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioExcel.label"));
		cellTarifaAtual.setCellStyle(estilo);

		Cell cellTarifaSimulada = rowCabecalho.createCell(IDX_CELL_TARIFA_SIMULADA);
		cellTarifaSimulada.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioNuevo.label"));
		cellTarifaSimulada.setCellStyle(estilo);

		Cell cellPedagioAtual = rowCabecalho.createCell(IDX_CELL_PEDAGIOATUAL);
		cellPedagioAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioPedagio.label"));
		cellPedagioAtual.setCellStyle(estilo);

		Cell cellPedagioSimulado = rowCabecalho.createCell(IDX_CELL_PEDAGIOSIMULADO);
		cellPedagioSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioPedagioNuevo.label"));
		cellPedagioSimulado.setCellStyle(estilo);

		Cell cellTxEmbarqueAtual = rowCabecalho.createCell(IDX_CELL_TXEMBARQUEATUAL);
		cellTxEmbarqueAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTxEmbarque.label"));
		cellTxEmbarqueAtual.setCellStyle(estilo);

		Cell cellTxEmbarqueSimulado = rowCabecalho.createCell(IDX_CELL_TXEMBARQUESIMULADO);
		cellTxEmbarqueSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTxEmbarqueSimulado.label"));
		cellTxEmbarqueSimulado.setCellStyle(estilo);

		Cell cellSeguroAtual = rowCabecalho.createCell(IDX_CELL_SEGUROATUAL);
		cellSeguroAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioSeguroAtual.label"));
		cellSeguroAtual.setCellStyle(estilo);

		Cell cellSeguroSimulado = rowCabecalho.createCell(IDX_CELL_SEGUROSIMULADO);
		cellSeguroSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioSeguroSimulado.label"));
		cellSeguroSimulado.setCellStyle(estilo);

		Cell cellTPPAtual = rowCabecalho.createCell(IDX_CELL_TPPATUAL);
		cellTPPAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTPPAtual.label"));
		cellTPPAtual.setCellStyle(estilo);

		Cell cellTPPSimulado = rowCabecalho.createCell(IDX_CELL_TPPSIMULADO);
		cellTPPSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTPPSimulado.label"));
		cellTPPSimulado.setCellStyle(estilo);

		Cell cellOrgaoConcedente = rowCabecalho.createCell(IDX_CELL_ORGAOCONCEDENTE);
		cellOrgaoConcedente.setCellValue(Labels.getLabel("busquedaTarifaController.lhOrgaoLabel.label"));
		cellOrgaoConcedente.setCellStyle(estilo);

		Cell cellPrefixo = rowCabecalho.createCell(IDX_CELL_PREFIXO);
		cellPrefixo.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrefixo.label"));
		cellPrefixo.setCellStyle(estilo);

		Cell cellVigencia = rowCabecalho.createCell(IDX_CELL_VIGENCIA);
		cellVigencia.setCellValue(Labels.getLabel("busquedaTarifaController.lhFeciniciovigencia.label"));
		cellVigencia.setCellStyle(estilo);

		Cell cellMoeda = rowCabecalho.createCell(IDX_CELL_MOEDA);
		cellMoeda.setCellValue(Labels.getLabel("busquedaTarifaController.lhMoneda.label"));
		cellMoeda.setCellStyle(estilo);

		Cell cellSentido = rowCabecalho.createCell(IDX_CELL_SENTIDO);
		cellSentido.setCellValue(Labels.getLabel("busquedaTarifaController.lhSentido.label"));
		cellSentido.setCellStyle(estilo);
		
		Cell cellVende = rowCabecalho.createCell(IDX_CELL_VENDE);
		cellVende.setCellValue(Labels.getLabel("busquedaTarifaController.lhVende.label"));
		cellVende.setCellStyle(estilo);
		
		Cell cellChavePorDemanda = rowCabecalho.createCell(IDX_CELL_CHAVEPORDEMANDA);
		cellChavePorDemanda.setCellValue(Labels.getLabel("busquedaTarifaController.lhChavePorDemanda.label"));
		cellChavePorDemanda.setCellStyle(estilo);

	}

	/**
	 * Writes one query row into a new sheet row. Elements 0 to 9, 12, 17 and 23 are used with
	 * toString or casts and no null checks, so they must be present; 7 and 8 must be Dates, and
	 * 26, when present, a BigDecimal. Amounts in 10, 11, 16, 18, 19 and 20 may be null and then
	 * show as 0.00.
	 */
	private boolean popularPlanilha(SXSSFSheet sheet1, Object[] obj, CellStyle estilo, BigDecimal coeficiente, int rowNum) {
		SXSSFRow row = sheet1.createRow(rowNum);

		// Element 0 must parse as an int; the id is stored as a number, which vigenciaTarifa reads
		// back with getNumericCellValue.
		row.createCell(IDX_CELL_ID).setCellValue(Integer.parseInt(obj[0].toString()));
		row.createCell(IDX_CELL_TRECHO).setCellValue(obj[1].toString());
		row.createCell(IDX_CELL_ORIGEM).setCellValue(obj[2].toString());
		row.createCell(IDX_CELL_DESTINO).setCellValue(obj[3].toString());
		// The line description is written with obj[12] appended in parentheses.
		row.createCell(IDX_CELL_DESCLINHA).setCellValue(obj[4].toString().concat(" (").concat(obj[12].toString()).concat(")"));
		row.createCell(IDX_CELL_MARCA).setCellValue(obj[5].toString());
		row.createCell(IDX_CELL_TIPOCLASSE).setCellValue(obj[6].toString());
		// The validity is written as start and end in day/month/year form, joined by " - ".
		SimpleDateFormat sfFormatada = new SimpleDateFormat("dd/MM/yyyy");
		Date dataIni = (Date) obj[7];
		Date dataFim = (Date) obj[8];
		row.createCell(IDX_CELL_VIGENCIA).setCellValue(sfFormatada.format(dataIni) + " - " + sfFormatada.format(dataFim));
		row.createCell(IDX_CELL_MOEDA).setCellValue(obj[9].toString());

		String ori = getStringImporteSafe(obj[10]);
		// Amounts pass through their string form and a double, so BigDecimal.valueOf takes the
		// double's shortest text; for example, 12.5 gives scale 1.
		BigDecimal original = BigDecimal.valueOf(Double.valueOf(ori));
		String atu = getStringImporteSafe(obj[11]);
		BigDecimal atual = BigDecimal.valueOf(Double.valueOf(atu));

		// setScale(2) has no rounding mode, so an amount with more than two decimals throws
		// ArithmeticException; amounts with fewer decimals are padded, for example 12.5 becomes
		// 12.50.
		row.createCell(IDX_CELL_TARIFAORIGINAL).setCellValue(original.setScale(2).doubleValue());
		row.createCell(IDX_CELL_TARIFAATUAL).setCellValue(atual.setScale(2).doubleValue());

		String ped = getStringImporteSafe(obj[16]);
		BigDecimal pedVal = BigDecimal.valueOf(Double.valueOf(ped));
		row.createCell(IDX_CELL_PEDAGIOATUAL).setCellValue(pedVal.setScale(2).doubleValue());

		String txEmbarque = getStringImporteSafe(obj[18]);
		BigDecimal txEmbarqueVal = BigDecimal.valueOf(Double.valueOf(txEmbarque));
		row.createCell(IDX_CELL_TXEMBARQUEATUAL).setCellValue(txEmbarqueVal.setScale(2).doubleValue());

		String seguro = getStringImporteSafe(obj[19]);
		BigDecimal seguroVal = BigDecimal.valueOf(Double.valueOf(seguro));
		row.createCell(IDX_CELL_SEGUROATUAL).setCellValue(seguroVal.setScale(2).doubleValue());

		String tpp = getStringImporteSafe(obj[20]);
		BigDecimal tppVal = BigDecimal.valueOf(Double.valueOf(tpp));
		row.createCell(IDX_CELL_TPPATUAL).setCellValue(tppVal.setScale(2).doubleValue());

		row.createCell(IDX_CELL_ORGAOCONCEDENTE).setCellValue(obj[17].toString());
		row.createCell(IDX_CELL_NUMLINHA).setCellValue((obj[21] == null) ? "" : obj[21].toString());
		row.createCell(IDX_CELL_PREFIXO).setCellValue((obj[22] == null) ? "" : obj[22].toString());
		String sentido = obj[23].toString();
		row.createCell(IDX_CELL_SENTIDO).setCellValue((sentido.equals("1")) ? "IDA" : "VOLTA");
		// Element 24 equal to 1 shows SIM, any other number NAO, and null an empty cell; a
		// non-numeric value throws NumberFormatException.
		row.createCell(IDX_CELL_VENDE).setCellValue((obj[24] == null) ? "" : (Integer.parseInt(obj[24].toString()) == 1) ? "SIM" : "NAO");

		// The on-demand key cell is created only when element 26 is 1; otherwise the cell does not
		// exist in the row.
		if (obj[26] != null && ((BigDecimal) obj[26]).intValue() == 1) {
			row.createCell(IDX_CELL_CHAVEPORDEMANDA).setCellValue((obj[25] == null) ? "" : obj[25].toString());
		}

		BigDecimal novoPrecio = null;
		if (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TARIFA.getDescricao()) || cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao())) {

			// The simulated fare is based on the current fare. Example: 33.33 × 1.1 = 36.663,
			// rounded HALF_UP to 36.66.
			novoPrecio = atual;
			novoPrecio = novoPrecio.multiply(coeficiente);
			novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
			SXSSFCell cellNovoPrecio = row.createCell(IDX_CELL_TARIFA_SIMULADA);
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo);
		}

		if (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.PEDAGIO.getDescricao())
				|| cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao())) {

			// A false result returns at once, so this row also gets none of the later simulated
			// columns; the caller still goes on to the next row.
			if (!validarComponente(obj, IDX_CELL_PEDAGIOATUAL)) {
				return false;
			}
			// The toll base is element 16, the same value shown in the current toll column.
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[16])));
			novoPrecio = novoPrecio.multiply(coeficiente);
			novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
			Cell cellNovoPrecio = row.createCell(IDX_CELL_PEDAGIOSIMULADO);
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo);
		}

		if (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TX_EMBARQUE.getDescricao())
				|| cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao())) {

			if (!validarComponente(obj, IDX_CELL_TXEMBARQUEATUAL)) {
				return false;
			}
			// The boarding fee base is element 18, the value shown in the current boarding fee
			// column.
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[18])));
			novoPrecio = novoPrecio.multiply(coeficiente);
			novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
			Cell cellNovoPrecio = row.createCell(IDX_CELL_TXEMBARQUESIMULADO);
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo);
		}

		if (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.SEGURO.getDescricao())
				|| cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao())) {

			if (!validarComponente(obj, IDX_CELL_SEGUROATUAL)) {
				return false;
			}
			// The insurance base is element 19, the value shown in the current insurance column.
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[19])));
			novoPrecio = novoPrecio.multiply(coeficiente);
			novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
			Cell cellNovoPrecio = row.createCell(IDX_CELL_SEGUROSIMULADO);
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo);
		}

		if (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TPP.getDescricao()) || cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao())) {

			if (!validarComponente(obj, IDX_CELL_TPPATUAL)) {
				return false;
			}
			// The TPP base is element 20, the value shown in the current TPP column.
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[20])));
			novoPrecio = novoPrecio.multiply(coeficiente);
			novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
			Cell cellNovoPrecio = row.createCell(IDX_CELL_TPPSIMULADO);
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo);
		}
		// Reached only when no selected component stopped the row early.
		return true;
	}

}
