package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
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
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoConcedenteModifMassPreco;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPersonalizado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderVigenciaTarifaModificacionMassivaTarifa;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DateFormat;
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
import org.apache.poi.ss.usermodel.Workbook;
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

@Controller("modificacionMasivaTarifasController")
@Scope("prototype")
public class ModificacionMasivaTarifasController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	// Posicao da celula do ID da tarifa no excel
	private final Integer CELL_ID_TARIFA = 0;

	// Dados da busca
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
	private List<Marca> lsAddRmvMarcas;
	private List<ClaseServicio> lsAddRmvClaseServico;
	private List<Moneda> lsAddRmvMonedas;
	private List<Empresa> lsAddRmvEmpresas;
	private List<Ruta> lsAddRmvRutas;
	private List<OrgaoConcedente> lsAddRmvOrgaoConcedente;
	private List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta;
	private List<Categoria> lsAddRmvCategoria;
	private List<VigenciaTarifa> lsAddRmvVigenciaTarifa;
	private List<String> lsComponentePreco;

	private Combobox cmbMarca;
	private Combobox cmbMoneda;
	private Combobox cmbClaseServicio;
	private Combobox cmbEmpresa;
	private Combobox cmbRuta;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbTipoPuntoVenta;
	private Combobox cmbCategoria;
	private Combobox cmbVigenciaTarifa;
	private Combobox cmbComponentePreco;

	private MyListbox claseServicioList;
	private MyListbox marcaList;
	private MyListbox monedaList;
	private MyListbox empresaList;
	private MyListbox rutaList;
	private MyListbox orgaoConcedenteList;
	private MyListbox tipoPuntoVentaList;
	private MyListbox categoriaList;
	private MyListbox vigenciaTarifaList;

	private Textbox txtPorcentagem;
	private Radio radIncremento;
	private Radio radAgrupamentoLinhasSim;
	private Button btnGerarTarifas;
	
	private Tab tabTipoPuntoVenta;
	private Tab tabCategoria;

	private static Logger log = Logger.getLogger(ModificacionMasivaTarifasController.class);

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

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// carga dos combos
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClaseServico = claseServicioService.obtenerTodos();
		lsMonedas = monedaService.obtenerTodos();
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsRutas = rutaService.buscarRutasPorEmpresas(lsEmpresas);
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		lsCategoria = categoriaService.obtenerTodos();
		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
		// Fills the price component combo. Its selected value later decides which simulated
		// columns popularPlanilha fills.
		setLstComponentePreco(EnumTarifaPedagio.obterBundleValues());

		// Define a exibiçao das listas (Legenda usada nas abas)
		claseServicioList.setItemRenderer(new RenderClaseServicio());
		marcaList.setItemRenderer(new RenderMarca());
		monedaList.setItemRenderer(new RenderMoneda());
		empresaList.setItemRenderer(new RenderEmpresaModificacionMassivaTarifa());
		rutaList.setItemRenderer(new RenderCatalogoDeRutas());
		orgaoConcedenteList.setItemRenderer(new RenderOrgaoConcedenteModifMassPreco());
		tipoPuntoVentaList.setItemRenderer(new RenderTipoPuntoVenta());
		categoriaList.setItemRenderer(new RenderPersonalizado<Categoria>(Arrays.asList("categoriaId", "desccategoria")));
		vigenciaTarifaList.setItemRenderer(new RenderVigenciaTarifaModificacionMassivaTarifa());

		// Inicializa com todos os campos no modo de selecao (addRemove)
		lsAddRmvMarcas = new ArrayList<Marca>();
		lsAddRmvClaseServico = new ArrayList<ClaseServicio>();
		lsAddRmvMonedas = new ArrayList<Moneda>();
		lsAddRmvEmpresas = new ArrayList<Empresa>();
		lsAddRmvRutas = new ArrayList<Ruta>();
		lsAddRmvOrgaoConcedente = new ArrayList<OrgaoConcedente>();
		lsAddRmvTipoPuntoVenta = new ArrayList<TipoPuntoVenta>();
		lsAddRmvCategoria = new ArrayList<Categoria>();
		lsAddRmvVigenciaTarifa = new ArrayList<VigenciaTarifa>();

		// Remover a opção Todos
		CollectionUtils.filter(lsClaseServico, new Predicate() {
			@Override
			public boolean evaluate(Object obj) {
				return !(((ClaseServicio) obj).getClaseservicioId().equals(ClaseServicio.TODOS));
			}
		});
		// Drops the brand with id -1, which is handled like the "all" entry above.
		CollectionUtils.filter(lsMarcas, new Predicate() {
			@Override
			public boolean evaluate(Object obj) {
				return !(((Marca) obj).getMarcaId().equals((short) -1));
			}
		});

		// The generate button is shown only when the GENERAR_TARIFAS_AUTOMATICA custom setting is
		// enabled.
		btnGerarTarifas.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.GENERAR_TARIFAS_AUTOMATICA.getDescricao()));
		// These two tabs start hidden, so their lists normally stay empty in the search.
		tabCategoria.setVisible(Boolean.FALSE);
		tabTipoPuntoVenta.setVisible(Boolean.FALSE);
	}

	/**
	 * Gera arquivo excel a partir das informações da busca filtrada validar se chamada do evento do botao eh do layout
	 * com agrupamento ou sem agrupamento e enviar para a geracao do excel propriamente dito
	 * 
	 * @param ev
	 */
	public void onClick$btnGerarExcel(Event ev) {
		// Always exports through the linear entry point. The event is not used there.
		onClick$btnGerarExcelLinear(null);
	}

	/**
	 * Gera arquivo excel a partir das informações da busca filtrada
	 * 
	 * @param ev
	 */
	public void onClick$btnGerarExcelLinear(Event ev) {
		try {
			// At least one fare validity period is required before any search is run. The add
			// handler allows at most one.
			if (lsAddRmvVigenciaTarifa.isEmpty()) {
				Messagebox.show(
						Labels.getLabel("modificacionMasivaTarifasController.MSG.SemVigencia"),
						Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}

			// Starts at one (zero percent) and stays so if the percentage text cannot be parsed,
			// because that exception is only logged below.
			BigDecimal coeficiente = BigDecimal.ONE;
			try {
				if (txtPorcentagem.getValue() != null) {
					// The comma is swapped for a dot so that "12,5" parses the same as "12.5".
					BigDecimal porcentage = BigDecimal.valueOf(Double.parseDouble(txtPorcentagem.getValue().replace(
							",", ".")));
					// Calcular o Coeficiente de acordo o porcentaje
					coeficiente = porcentage.divide(new BigDecimal(100));
					if (radIncremento.isChecked()) // Incremento
						coeficiente = coeficiente.add(BigDecimal.ONE); // 1+aumento
					else
						// Decremento
						coeficiente = BigDecimal.ONE.subtract(coeficiente); // 1-reducao
				}
			} catch (Exception e) {
				log.error("", e);
				log.debug("Porcentagem Zero");
			}

			if (coeficiente == null)
				return;

			// SXSSF streams rows to disk instead of keeping the whole workbook in memory, so large
			// searches can be exported.
			SXSSFWorkbook wb = new SXSSFWorkbook();
			Font fonte = wb.createFont();
			fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);

			CellStyle estilo = wb.createCellStyle();
			estilo.setFont(fonte);

			// All nine selection lists go to the search as they are. An empty list is passed
			// through, and the service decides what that means.
			List<Object> lsRutaCombinacion = rutaCombinacionService.pesquisaTarifaObj(lsAddRmvMonedas, lsAddRmvMarcas,
					lsAddRmvClaseServico, lsAddRmvCategoria, lsAddRmvEmpresas, lsAddRmvRutas, lsAddRmvTipoPuntoVenta,
					lsAddRmvVigenciaTarifa, lsAddRmvOrgaoConcedente);

			// An empty result shows a message and returns before any file is written.
			if (!lsRutaCombinacion.isEmpty()) {
				// The grouping radio only decides the sheet layout. Both layouts write identical
				// rows through popularPlanilha.
				if (radAgrupamentoLinhasSim.isChecked())
					gerarExcelComAgrupamento(lsRutaCombinacion, wb, estilo, coeficiente); // relatorio agrupado por
																							// linhas
				else
					gerarExcelSemAgrupamento(lsRutaCombinacion, wb, estilo, coeficiente); // relatorio sem agrupamento
																							// por linhas
			} else {
				//Informar qur não há apresentações para importar
				Messagebox.show( Labels.getLabel("modificacionMasivaTarifasUploadController.MSG.excelVazio"), 
						Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
			// Salvar arquivo gerado
			String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_"
					+ Calendar.getInstance().getTime().getTime() + "_modMassivaT";

			// The workbook is first written to a temporary file, then streamed to the browser, and
			// the file is deleted once the download has been handed over.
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
			log.error("", ex);
		}
	}

	private String getStringImporteSafe(Object o) {
		return o == null ? "0.0" : o.toString();
	}

	/**
	 * Lê o Excel previamente carregado e retorna a VigenciaTarifa do primeiro registro (Comum a todos os
	 * registros)
	 * 
	 * @param mExcel
	 * @return VigenciaTarifa
	 * @throws IOException
	 */
	public VigenciaTarifa vigenciaTarifa(Media mExcel) throws IOException {
		// Inicio Processamento do Excel
		InputStream isMExcel = mExcel.getStreamData();

		XSSFWorkbook workbook = new XSSFWorkbook(isMExcel);
		VigenciaTarifa v = new VigenciaTarifa();

		for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
			Sheet sheet = workbook.getSheetAt(k);
			// getPhysicalNumberOfRows counts only rows that exist, so the loop bound can be
			// smaller than the last row index. Null rows are skipped.
			int rows = sheet.getPhysicalNumberOfRows();
			for (int r = 1; r < rows; r++) {
				Row row = sheet.getRow(r);
				if (row == null) {
					continue;
				}
				// id da tarifa
				Cell cellIdTarifa = row.getCell(CELL_ID_TARIFA);
				// The tarifa id is stored as a numeric cell in column CELL_ID_TARIFA, which is the
				// same column as IDX_CELL_ID in the export. A value such as 123.0 truncates to
				// 123.
				BigDecimal bdId = new BigDecimal(cellIdTarifa.getNumericCellValue());
				Integer idTarifa = bdId.intValue();

				Tarifa tarifa = tarifaService.obtenerID(idTarifa);
				// Vigencia da tarifa encontrada
				v = tarifa.getVigenciaTarifa();
				// break leaves only the row loop. Each sheet's first data row is therefore read,
				// and the last sheet processed decides the result. With no data rows, an empty
				// VigenciaTarifa is returned.
				break;
			}
		}
		// Fim Processamento do Excel
		return v;
	}

	/**
	 * Upload planilha excel para ser mostrado na tela
	 * 
	 * @param ev
	 * @throws InterruptedException
	 * @throws IOException
	 */
	public void onClick$btnUpLoadExcel(Event ev) throws InterruptedException, IOException {
		// Fileupload.get returns null when the dialog is cancelled, and then nothing opens.
		Media mExcel = Fileupload.get();
		if (mExcel != null) {
			Map args = new HashMap();
			args.put("mExcel", mExcel);
			openWindow("/gui/tarifas/modificacionMasivaTarifasUpload.zul",
					Labels.getLabel("modificacionMasivaTarifasController.window.title"), args, MODAL);
		}

	}

	/**
	 * Add handlers do not check for duplicates, so the same item can be added twice. Remove takes
	 * out one occurrence at a time.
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

	public void onClick$btnRemoverClaseServicio(Event ev) {
		ClaseServicio claseServicio = (ClaseServicio) claseServicioList.getSelected();
		if (claseServicio != null) {
			lsAddRmvClaseServico.remove(claseServicio);
			claseServicioList.setData(lsAddRmvClaseServico);
		}
	}

	public void onClick$btnAdicionarMarca(Event ev) {
		Comboitem cbimarca = cmbMarca.getSelectedItem();
		if (cbimarca != null) {
			Marca marca = (Marca) cbimarca.getValue();
			lsAddRmvMarcas.add(marca);
			marcaList.setData(lsAddRmvMarcas);
			cmbMarca.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverMarca(Event ev) {
		Marca marca = (Marca) marcaList.getSelected();
		if (marca != null) {
			lsAddRmvMarcas.remove(marca);
			marcaList.setData(lsAddRmvMarcas);
		}
	}

	public void onClick$btnAdicionarMoneda(Event ev) {
		Comboitem cbiMoneda = cmbMoneda.getSelectedItem();
		if (cbiMoneda != null) {
			Moneda moneda = (Moneda) cbiMoneda.getValue();
			lsAddRmvMonedas.add(moneda);
			monedaList.setData(lsAddRmvMonedas);
			cmbMoneda.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverMoneda(Event ev) {
		Moneda moneda = (Moneda) monedaList.getSelected();
		if (moneda != null) {
			lsAddRmvMonedas.remove(moneda);
			monedaList.setData(lsAddRmvMonedas);
		}
	}

	public void onClick$btnAdicionarEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			lsAddRmvEmpresas.add(empresa);
			empresaList.setData(lsAddRmvEmpresas);
			cmbEmpresa.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverEmpresa(Event ev) {
		Empresa empresa = (Empresa) empresaList.getSelected();
		if (empresa != null) {
			lsAddRmvEmpresas.remove(empresa);
			empresaList.setData(lsAddRmvEmpresas);
		}
	}

	public void onClick$btnAdicionarRuta(Event ev) {
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		if (cbiRuta != null) {
			Ruta ruta = (Ruta) cbiRuta.getValue();
			lsAddRmvRutas.add(ruta);
			rutaList.setData(lsAddRmvRutas);
			cmbRuta.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverRuta(Event ev) {
		Ruta ruta = (Ruta) rutaList.getSelected();
		if (ruta != null) {
			lsAddRmvRutas.remove(ruta);
			rutaList.setData(lsAddRmvRutas);
		}
	}

	public void onClick$btnAdicionarOrgao(Event ev) {
		Comboitem cbiOrgao = cmbOrgaoConcedente.getSelectedItem();
		if (cbiOrgao != null) {
			OrgaoConcedente orgao = (OrgaoConcedente) cbiOrgao.getValue();
			lsAddRmvOrgaoConcedente.add(orgao);
			orgaoConcedenteList.setData(lsAddRmvOrgaoConcedente);
			cmbOrgaoConcedente.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverOrgao(Event ev) {
		OrgaoConcedente orgao = (OrgaoConcedente) orgaoConcedenteList.getSelected();
		if (orgao != null) {
			lsAddRmvOrgaoConcedente.remove(orgao);
			orgaoConcedenteList.setData(lsAddRmvOrgaoConcedente);
		}
	}

	public void onClick$btnAdicionarTipoPuntoVenta(Event ev) {
		Comboitem cbiTipoPuntoVenta = cmbTipoPuntoVenta.getSelectedItem();
		if (cbiTipoPuntoVenta != null) {
			TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) cbiTipoPuntoVenta.getValue();
			lsAddRmvTipoPuntoVenta.add(tipoPuntoVenta);
			tipoPuntoVentaList.setData(lsAddRmvTipoPuntoVenta);
			cmbTipoPuntoVenta.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverTipoPuntoVenta(Event ev) {
		TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) tipoPuntoVentaList.getSelected();
		if (tipoPuntoVenta != null) {
			lsAddRmvTipoPuntoVenta.remove(tipoPuntoVenta);
			tipoPuntoVentaList.setData(lsAddRmvTipoPuntoVenta);
		}
	}

	public void onClick$btnAdicionarCategoria(Event ev) {
		Comboitem cbiCategoria = cmbCategoria.getSelectedItem();
		if (cbiCategoria != null) {
			Categoria categoria = (Categoria) cbiCategoria.getValue();
			lsAddRmvCategoria.add(categoria);
			categoriaList.setData(lsAddRmvCategoria);
			cmbCategoria.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverCategoria(Event ev) {
		Categoria categoria = (Categoria) categoriaList.getSelected();
		if (categoria != null) {
			lsAddRmvCategoria.remove(categoria);
			categoriaList.setData(lsAddRmvCategoria);
		}
	}

	public void onClick$btnAdicionarVigenciaTarifa(Event ev) throws InterruptedException {
		Comboitem cbiVigenciaTarifa = cmbVigenciaTarifa.getSelectedItem();
		// Only one validity period may be selected. Any further attempt shows a message and leaves
		// the list unchanged, even when nothing is selected in the combo.
		if (lsAddRmvVigenciaTarifa.size() > 0) {
			Messagebox.show(
					Labels.getLabel("modificacionMasivaTarifasUploadController.MSG.nomaximoumavigencia"),
					Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		if (cbiVigenciaTarifa != null) {
			VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) cbiVigenciaTarifa.getValue();
			lsAddRmvVigenciaTarifa.add(vigenciaTarifa);
			vigenciaTarifaList.setData(lsAddRmvVigenciaTarifa);
			cmbVigenciaTarifa.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoverVigenciaTarifa(Event ev) {
		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) vigenciaTarifaList.getSelected();
		if (vigenciaTarifa != null) {
			lsAddRmvVigenciaTarifa.remove(vigenciaTarifa);
			vigenciaTarifaList.setData(lsAddRmvVigenciaTarifa);
		}
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}
	// *************************** Metodos para gerar Excel **********************************************
	// geracao das tarifas com uma aba por linha
	private void gerarExcelSemAgrupamento(List<Object> lsRutaCombinacion, SXSSFWorkbook wb, CellStyle estilo,
			BigDecimal coeficiente) {
		SXSSFSheet sheet1 = null;
		String ruta = "";
		int contRow = 0;

		for (int i = 0; i < lsRutaCombinacion.size(); i++) {
			Object[] obj = (Object[]) lsRutaCombinacion.get(i); // os elementos (combinacoes de rotas e verificacao se
																// tem tarifa neste periodo) vem em um Array de Object
			String sheetName = "";
			try {
				// se eh uma nova linha cria uma nova aba e o cabecalho do excel, se nao continua na mesma planilha
				if (!ruta.equals(obj[4].toString().concat(obj[12].toString()))) { // ruta
					ruta = obj[4].toString().concat(obj[12].toString());
					// obj[23] equal to "1" means IDA; any other value means VOLTA.
					String sentido = obj[23].toString().equals("1") ? "IDA" : "VOLTA";
					if (obj[4].toString().length() > 26)
						sheetName = obj[12].toString().concat("-")
								.concat(obj[4].toString().substring(0, Math.min(26, Math.max(0, 27 - obj[12].toString().length() - sentido.length()))).concat(" - ").concat(sentido)); // cria
																									// o
																									// nome
																									// da
																									// planilha
					else
						sheetName = obj[12].toString().concat("-").concat(obj[4].toString()).concat(" - ").concat(sentido);

					// Deleta os caracteres "/", não aceitos como alguns modelos de excel
					sheetName = sheetName.replaceAll("/", "-");

					log.debug("Aba: " + sheetName);
					// createSheet can throw, for example on a duplicate name. The row is then
					// skipped, and later rows of the same route try again to create their sheet.
					sheet1 = wb.createSheet(sheetName); // cria a nova planilha
					// Row 0 holds the header, so data starts at row 1.
					contRow = 1;
					criarCabecalhoExcel(sheet1, estilo);
				}
			} catch (Exception exception) {
				log.error("", exception);
				System.err.println(sheetName);
				ruta = "";
				continue;
			}
			popularPlanilha(sheet1, obj, estilo, coeficiente, contRow++);
		}
	}

	// geracao das tarifas de toda uma linha de modo sequencial em uma unica planilha
	private void gerarExcelComAgrupamento(List<Object> lsRutaCombinacion, SXSSFWorkbook wb, CellStyle estilo,
			BigDecimal coeficiente) {
		SXSSFSheet sheet1 = null;
		String ruta = "";
		int contRow = 0;

		for (int i = 0; i < lsRutaCombinacion.size(); i++) {
			Object[] obj = (Object[]) lsRutaCombinacion.get(i); // os elementos (combinacoes de rotas e verificacao se
																// tem tarifa neste periodo) vem em um Array de Object
			// se eh uma nova linha, registra a linha e cria a planilha e o cabecalho caso ainda nao existam
			if (!ruta.equals(obj[4].toString().concat(obj[12].toString()))) { // ruta
				ruta = obj[4].toString().concat(obj[12].toString());
				String linha = "";
				// The route name is cut to 26 characters here, but it is used only for the debug
				// log.
				if (obj[4].toString().length() > 26)
					linha = obj[12].toString().concat("-").concat(obj[4].toString().substring(0, 26)); // nome da linha
																										// usado no log
				else
					linha = obj[12].toString().concat("-").concat(obj[4].toString());

				// Deleta os caracteres "/", não aceitos como alguns modelos de excel
				linha = "Linha: ".concat(linha.replaceAll("/", "-"));
				log.debug("Linha: " + linha);

				if (sheet1 == null) { // primeira linha mostrada
					sheet1 = wb.createSheet("Agrupado por Linha"); // cria a nova planilha
					contRow = 0;
				}
				if (contRow == 0) { // primeira resposta mostrada da linha
					criarCabecalhoExcel(sheet1, estilo);
					contRow++;
				}
			}
			popularPlanilha(sheet1, obj, estilo, coeficiente, contRow++);
		}
	}

	// retorna se a coluna do combo dado correspondente possui um valor
	private boolean validarComponente(Object[] obj, int rowNum) {
		if (obj[rowNum] == null)
			return false;
		else
			return true;
	}

	// Indice das celulas que contem cada campo separado
	private final int ROW_CABECALHO = 0;
	private final int IDX_CELL_ID = 0;
	private final int IDX_CELL_MARCA = 1;
	private final int IDX_CELL_NUMLINHA = 2;
	private final int IDX_CELL_DESCLINHA = 3;
	private final int IDX_CELL_TIPOCLASSE = 4;
	private final int IDX_CELL_TRECHO = 5;
	private final int IDX_CELL_ORIGEM = 6;
	private final int IDX_CELL_DESTINO = 7;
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
	private final int IDX_CELL_CHAVEPORDEMANDA = 25;

	// cria cabecalho de excel das tarifas:
	private void criarCabecalhoExcel(SXSSFSheet sheet1, CellStyle estilo) {
		// The header always goes on row 0. In the grouped layout it is written only once.
		Row rowCabecalho = sheet1.createRow(ROW_CABECALHO); // cria oa primeira linha (cabecalho) do excel
		Cell cellId = rowCabecalho.createCell(IDX_CELL_ID); // cria celula do cabecalho
		cellId.setCellValue(Labels.getLabel("busquedaTarifaController.lhId.label")); // define o texto do cabecalho
		cellId.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellMarca = rowCabecalho.createCell(IDX_CELL_MARCA); // cria celula do cabecalho
		cellMarca.setCellValue(Labels.getLabel("busquedaTarifaController.lhMarca.label"));
		cellMarca.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellNumLinha = rowCabecalho.createCell(IDX_CELL_NUMLINHA); // cria celula do cabecalho
		cellNumLinha.setCellValue(Labels.getLabel("busquedaTarifaController.lhNumLinha.label"));
		cellNumLinha.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellDescLinha = rowCabecalho.createCell(IDX_CELL_DESCLINHA); // cria celula do cabecalho
		cellDescLinha.setCellValue(Labels.getLabel("busquedaTarifaController.lhDescLinha.label"));
		cellDescLinha.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTipoClasse = rowCabecalho.createCell(IDX_CELL_TIPOCLASSE); // cria celula do cabecalho
		cellTipoClasse.setCellValue(Labels.getLabel("busquedaTarifaController.lhClaseServicio.label"));
		cellTipoClasse.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTrecho = rowCabecalho.createCell(IDX_CELL_TRECHO); // cria celula do cabecalho
		cellTrecho.setCellValue(Labels.getLabel("busquedaTarifaController.lhTramo.label"));
		cellTrecho.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellOrigem = rowCabecalho.createCell(IDX_CELL_ORIGEM); // cria celula do cabecalho
		cellOrigem.setCellValue(Labels.getLabel("busquedaTarifaController.lhOrigen.label"));
		cellOrigem.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellDestino = rowCabecalho.createCell(IDX_CELL_DESTINO); // cria celula do cabecalho
		cellDestino.setCellValue(Labels.getLabel("busquedaTarifaController.lhDestino.label"));
		cellDestino.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTarifaOriginal = rowCabecalho.createCell(IDX_CELL_TARIFAORIGINAL); // cria celula do cabecalho
		cellTarifaOriginal.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioOriginal.label"));
		cellTarifaOriginal.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTarifaAtual = rowCabecalho.createCell(IDX_CELL_TARIFAATUAL); // cria celula do cabecalho
		cellTarifaAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioExcel.label"));
		cellTarifaAtual.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTarifaSimulada = rowCabecalho.createCell(IDX_CELL_TARIFA_SIMULADA); // cria celula do cabecalho
		cellTarifaSimulada.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioNuevo.label"));
		cellTarifaSimulada.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellPedagioAtual = rowCabecalho.createCell(IDX_CELL_PEDAGIOATUAL); // cria celula do cabecalho
		cellPedagioAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioPedagio.label"));
		cellPedagioAtual.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellPedagioSimulado = rowCabecalho.createCell(IDX_CELL_PEDAGIOSIMULADO); // cria celula do cabecalho
		cellPedagioSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioPedagioNuevo.label"));
		cellPedagioSimulado.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTxEmbarqueAtual = rowCabecalho.createCell(IDX_CELL_TXEMBARQUEATUAL); // cria celula do cabecalho
		cellTxEmbarqueAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTxEmbarque.label"));
		cellTxEmbarqueAtual.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTxEmbarqueSimulado = rowCabecalho.createCell(IDX_CELL_TXEMBARQUESIMULADO); // cria celula do cabecalho
		cellTxEmbarqueSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTxEmbarqueSimulado.label"));
		cellTxEmbarqueSimulado.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellSeguroAtual = rowCabecalho.createCell(IDX_CELL_SEGUROATUAL); // cria celula do cabecalho
		cellSeguroAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioSeguroAtual.label"));
		cellSeguroAtual.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellSeguroSimulado = rowCabecalho.createCell(IDX_CELL_SEGUROSIMULADO); // cria celula do cabecalho
		cellSeguroSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioSeguroSimulado.label"));
		cellSeguroSimulado.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTPPAtual = rowCabecalho.createCell(IDX_CELL_TPPATUAL); // cria celula do cabecalho
		cellTPPAtual.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTPPAtual.label"));
		cellTPPAtual.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellTPPSimulado = rowCabecalho.createCell(IDX_CELL_TPPSIMULADO); // cria celula do cabecalho
		cellTPPSimulado.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrecioTPPSimulado.label"));
		cellTPPSimulado.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellOrgaoConcedente = rowCabecalho.createCell(IDX_CELL_ORGAOCONCEDENTE); // cria celula do cabecalho
		cellOrgaoConcedente.setCellValue(Labels.getLabel("busquedaTarifaController.lhOrgaoLabel.label"));
		cellOrgaoConcedente.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellPrefixo = rowCabecalho.createCell(IDX_CELL_PREFIXO); // cria celula do cabecalho
		cellPrefixo.setCellValue(Labels.getLabel("busquedaTarifaController.lhPrefixo.label"));
		cellPrefixo.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellVigencia = rowCabecalho.createCell(IDX_CELL_VIGENCIA); // cria celula do cabecalho
		cellVigencia.setCellValue(Labels.getLabel("busquedaTarifaController.lhFeciniciovigencia.label"));
		cellVigencia.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellMoeda = rowCabecalho.createCell(IDX_CELL_MOEDA); // cria celula do cabecalho
		cellMoeda.setCellValue(Labels.getLabel("busquedaTarifaController.lhMoneda.label"));
		cellMoeda.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellSentido = rowCabecalho.createCell(IDX_CELL_SENTIDO); // cria celula do cabecalho
		cellSentido.setCellValue(Labels.getLabel("busquedaTarifaController.lhSentido.label"));
		cellSentido.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellVende = rowCabecalho.createCell(IDX_CELL_VENDE); // cria celula do cabecalho
		cellVende.setCellValue(Labels.getLabel("busquedaTarifaController.lhVende.label"));
		cellVende.setCellStyle(estilo); // usa o estilo de negrito

		Cell cellChavePorDemanda = rowCabecalho.createCell(IDX_CELL_CHAVEPORDEMANDA); // cria celula do cabecalho
		cellChavePorDemanda.setCellValue(Labels.getLabel("busquedaTarifaController.lhChavePorDemanda.label"));
		cellChavePorDemanda.setCellStyle(estilo); // usa o estilo de negrito
	}

	// preenche a planilha
	private boolean popularPlanilha(SXSSFSheet sheet1, Object[] obj, CellStyle estilo, BigDecimal coeficiente, int rowNum) {
		SXSSFRow row = sheet1.createRow(rowNum); // cria a linha da planilha
		// obj[0] must be present and integral, or parseInt throws.
		row.createCell(0).setCellValue(Integer.parseInt(obj[0].toString())); // id da tarifa
		row.createCell(5).setCellValue(obj[1].toString()); // Trecho

		row.createCell(6).setCellValue(obj[2].toString()); // Origen
		row.createCell(7).setCellValue(obj[3].toString()); // Destino
		row.createCell(3).setCellValue(obj[4].toString().concat(" (").concat(obj[12].toString()).concat(")")); // Ruta
																												// (Codigo
																												// IATA)

		// ComboMarca
		row.createCell(1).setCellValue(obj[5].toString());

		// ComboClaseServicio
		row.createCell(4).setCellValue(obj[6].toString());

		// A new formatter is created for each row because SimpleDateFormat is not thread-safe.
		// Dates display as dd/MM/yyyy, for example "01/02/2024 - 31/12/2024".
		DateFormat sfFormatada = new SimpleDateFormat("dd/MM/yyyy");
		Date dataIni = (Date) obj[7];
		Date dataFim = (Date) obj[8];

		row.createCell(21).setCellValue(sfFormatada.format(dataIni) + " - " + sfFormatada.format(dataFim)); // Vigencia

		// ComboMoneda
		row.createCell(22).setCellValue(obj[9].toString());

		// Preco Original. Zeros para posições vazias
		String ori = getStringImporteSafe(obj[10]);
		// Null amounts become 0.0 through getStringImporteSafe, so missing prices export as 0.00.
		BigDecimal original = BigDecimal.valueOf(Double.valueOf(ori));

		// Preco Atual. Zeros para posições vazias
		String atu = getStringImporteSafe(obj[11]);
		BigDecimal atual = BigDecimal.valueOf(Double.valueOf(atu));

		
		
		// Preco Original
		row.createCell(8).setCellValue(original.setScale(2).doubleValue());

		// Preco Atual
		row.createCell(9).setCellValue(atual.setScale(2).doubleValue());

		// Pedagio Atual
		String ped = getStringImporteSafe(obj[16]);
		BigDecimal pedVal = BigDecimal.valueOf(Double.valueOf(ped));

		row.createCell(11).setCellValue(pedVal.setScale(2).doubleValue());

		// TxEmbarque Atual
		String txEmbarque = getStringImporteSafe(obj[18]);
		BigDecimal txEmbarqueVal = BigDecimal.valueOf(Double.valueOf(txEmbarque));
		row.createCell(13).setCellValue(txEmbarqueVal.setScale(2).doubleValue());
		
		// Seguro Atual
		String seguro = getStringImporteSafe(obj[19]);
		BigDecimal seguroVal = BigDecimal.valueOf(Double.valueOf(seguro));
		row.createCell(15).setCellValue(seguroVal.setScale(2).doubleValue());
		
		// TPP Atual
		String tpp = getStringImporteSafe(obj[20]);
		BigDecimal tppVal = BigDecimal.valueOf(Double.valueOf(tpp));
		row.createCell(17).setCellValue(tppVal.setScale(2).doubleValue());

		// OrgaoConcedente
		row.createCell(19).setCellValue(obj[17].toString());

		// Numero da linha
		row.createCell(2).setCellValue(obj[21] == null ? "" : obj[21].toString());

		// Prefixo
		row.createCell(20).setCellValue(obj[22] == null ? "" : obj[22].toString());

		// Sentido
		String sentido = obj[23].toString();
		row.createCell(23).setCellValue(sentido.equals("1") ? "IDA" : "VOLTA");

		// Vende
		row.createCell(24).setCellValue(obj[24] == null ? "" : Integer.parseInt(obj[24].toString()) == 1 ? "SIM" : "NAO");

		// Chave Por Demanda
		if (obj[26] != null && ((BigDecimal) obj[26]).intValue() == 1) {
			row.createCell(25).setCellValue(obj[25] == null ? "" : obj[25].toString());
		}

		BigDecimal novoPrecio = null;

		// POBLAR A PLANILHA DE ACORDO COM O TIPO DE COMPONENTE DE PRECO E O TIPO DE CALCULO SELECIONADOS

		// se componente de preco eh TARIFA ou TODOS
		if ((cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TARIFA.getDescricao()))
				|| (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao()))) {

			// Calcula novo preco
			novoPrecio = atual;
			// The simulated fare is the current fare times the coefficient, rounded half-up to
			// cents. For example, 12.35 × 1.10 = 13.585, which becomes 13.59.
			novoPrecio = novoPrecio.multiply(coeficiente).setScale(2, RoundingMode.HALF_UP);

			SXSSFCell cellNovoPrecio = row.createCell(10); // precio novo
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo); // em negrito
		}

		// se componente de preco eh PEDAGIO ou TODOS
		if ((cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.PEDAGIO.getDescricao()))
				|| (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao()))) {

			// nao eh possivel alterar o pedagio tendo em vista que nao existe pedagio nesta tarifa
			if (!validarComponente(obj, 11))
				return false;

			// Calcular o Tarifa sobre o Pedagio
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[16])));
			novoPrecio = novoPrecio.multiply(coeficiente).setScale(2, RoundingMode.HALF_UP);

			Cell cellNovoPrecio = row.createCell(12); // precio novo
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo); // em negrito

		}

		// se componente de preco eh TX_EMBARQUE ou TODOS
		if ((cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TX_EMBARQUE.getDescricao()))
				|| (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao()))) {

			// nao eh possivel alterar o valor da tarifa tendo em vista que nao existe tarifa nesta tarifa
			if (!validarComponente(obj, 13))
				return false;

			// Calcular o Tarifa sobre o Taxa de Embarque
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[18])));
			novoPrecio = novoPrecio.multiply(coeficiente).setScale(2, RoundingMode.HALF_UP);

			Cell cellNovoPrecio = row.createCell(14); // precio novo
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo); // em negrito

		}

		// se componente de preco eh SEGURO ou TODOS
		if ((cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.SEGURO.getDescricao()))
				|| (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao()))) {

			// nao eh possivel alterar o valor do seguro tendo em vista que nao existe seguro nesta tarifa
			if (!validarComponente(obj, 15))
				return false;

			// Calcular o Tarifa sobre o Seguro
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[19])));
			novoPrecio = novoPrecio.multiply(coeficiente).setScale(2, RoundingMode.HALF_UP);

			Cell cellNovoPrecio = row.createCell(16); // precio novo
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo); // em negrito

		}
		
		// se componente de preco eh TPP ou TODOS
		if ((cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TPP.getDescricao()))
				|| (cmbComponentePreco.getSelectedItem().getValue().equals(EnumTarifaPedagio.TODOS.getDescricao()))) {

			// nao eh possivel alterar o valor da tarifa tendo em vista que nao existe tarifa nesta tarifa
			if (!validarComponente(obj, 17))
				return false;

			// Calcular o Tarifa sobre o TPP
			novoPrecio = BigDecimal.valueOf(Double.valueOf(getStringImporteSafe(obj[20])));
			novoPrecio = novoPrecio.multiply(coeficiente).setScale(2, RoundingMode.HALF_UP);

			Cell cellNovoPrecio = row.createCell(18); // precio novo
			cellNovoPrecio.setCellValue(novoPrecio.setScale(2).doubleValue());
			cellNovoPrecio.setCellStyle(estilo); // em negrito

		}

		// Reaching this line means every component selected in the combo has been written.
		return true; // Preenchido com sucesso
	}
}
