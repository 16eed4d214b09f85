/*
 * Applies price changes from an uploaded .xlsx workbook to existing fares, row by row. On compose
 * it reads the media passed in the execution arguments and finds the fare of the first data row,
 * so the "current validity" radio can show that validity's period. On save, after the user
 * confirms, each data row's column-A ID loads a Tarifa. gerarComponeneteTarifa then either
 * rewrites that fare in place or copies its values into a fare under the validity chosen in the
 * combobox, skipping competed markets and fares refused by the minimum-fare rule. The saved-row
 * count and the text for skipped or failed rows build up in string fields, are offered as a
 * downloaded text report, and then the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.mesg.Messages;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.mesg.MZul;

/**
 * Prototype scope makes Spring build a fresh instance on each lookup, which matters because the
 * fields below hold state for one upload.
 */
@Controller("modificacionMasivaTarifasUploadController")
@Scope("prototype")
public class ModificacionMasivaTarifasUploadController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Zero-based spreadsheet column indexes: ID in A (0), original price in I (8), new price in K
	 * (10), toll in M (12), boarding fee in O (14), insurance in Q (16), TPP in S (18) and
	 * currency code in W (22).
	 */
	private final Integer CELL_ID_TARIFA = 0;
	private final Integer CELL_NOVO_PRECIO = 10;
	private final Integer CELL_NOVO_PEAJE = 12;
	private final Integer CELL_NOVO_TX_EMBARQUE = 14;
	private final Integer CELL_NOVO_SEGURO = 16;
	private final Integer CELL_NOVO_TPP = 18;
	private final Integer CELL_NOVO_MONEDA = 22;
	private final Integer CELL_ORIGINAL_PRECIO = 8;

	@Autowired
	private TarifaService tarifaService;
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	@Autowired
	private MercadoCompetidoService mercadoCompetidoService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private ConstanteService constanteService;

	/**
	 * Candidate validities for the new-validity combobox; the validity already used by the file is
	 * removed from it on load.
	 */
	private List<VigenciaTarifa> lsVigenciaTarifa;
	/**
	 * Validity of the first fare found in the workbook; it stays null if that fare's ID is not
	 * found.
	 */
	private VigenciaTarifa vigenciaTarifaArquivoExcel;
	private Media mExcel;
	private Radio rdVigenciaAtual;
	private Radio rdVigenciaNueva;
	private Combobox cmbVigenciaTarifa;
	private Label lbVigencia;
	private String componentePreco;
	private Combobox cmbComponentePreco;
	private List<String> lsComponentePreco;
	private Radio radAlterarPrecoOriginalSim;
	/**
	 * Report accumulators: they are reset at the start of each save, appended per row inside
	 * gerarComponeneteTarifa, and written to the downloaded report.
	 */
	private String strErrorTarifa = "";
	private String strMercadoCompetido = "";
	private String strTarifaMinima = "";

	private static Logger log = Logger.getLogger(ModificacionMasivaTarifasUploadController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The caller must pass the uploaded file under the "mExcel" argument; if it is absent, the
		// stream call in carregarVigenciaTarifaArquivoExcel throws, and that method's catch shows
		// an error and closes the window.
		mExcel = (Media) Executions.getCurrent().getArg().get("mExcel");

		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
		// The validity combobox stays hidden until the new-validity radio is clicked.
		lbVigencia.setVisible(Boolean.FALSE);
		cmbVigenciaTarifa.setVisible(Boolean.FALSE);
		setLsComponentePreco(EnumTarifaPedagio.obterBundleValues());
		// Must run after lsVigenciaTarifa is loaded, because it removes the file's validity from
		// that list.
		carregarVigenciaTarifaArquivoExcel();
	}

	public void onClick$rdVigenciaNueva(Event ev) {
		lbVigencia.setVisible(Boolean.TRUE);
		cmbVigenciaTarifa.setVisible(Boolean.TRUE);
		// The "no empty" constraint applies only while the combobox is shown; the current-validity
		// handler clears it so a hidden, empty combobox does not block saving.
		cmbVigenciaTarifa.setConstraint("no empty");
	}

	public void onClick$rdVigenciaAtual(Event ev) {
		lbVigencia.setVisible(Boolean.FALSE);
		cmbVigenciaTarifa.setVisible(Boolean.FALSE);
		cmbVigenciaTarifa.setConstraint("");
	}

	public void onClick$btnSalvar(Event ev) throws IOException, InterruptedException {
		componentePreco = cmbComponentePreco.getValue();

		// Throwing WrongValueException shows the message on the combobox and stops the save.
		if (rdVigenciaNueva.isChecked() && cmbVigenciaTarifa.getSelectedItem() == null)
			throw new WrongValueException(cmbVigenciaTarifa, Messages.get(MZul.EMPTY_NOT_ALLOWED));

		salvarNuevos(rdVigenciaNueva.isChecked());
	}

	public void salvarNuevos(Boolean salvarNuevos) throws IOException, InterruptedException {

		Tarifa tarifa;

		Cell cellIdTarifa;

		BigDecimal bdId;

		Integer idTarifa = null;

		log.debug("MotificacionMasica:Salvar nuevos");

		// Cleared on every run because gerarComponeneteTarifa only appends to these fields.
		strErrorTarifa = "";
		strMercadoCompetido = "";
		strTarifaMinima = "";
		String strDuplicidade = "";
		Integer contador = 0;

		// Messagebox.show blocks until the user answers and returns the button code; only YES does
		// anything.
		Integer opcao = Messagebox
				.show(Labels.getLabel("modificacionMasivaTarifasController.MSGAplicar"),
						Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.YES
								+ Messagebox.NO, Messagebox.QUESTION);

		if (opcao.equals(Messagebox.YES)) {

			InputStream isMExcel = mExcel.getStreamData();
			// The workbook is parsed again from the media stream; only the .xlsx format is
			// readable by XSSFWorkbook.
			XSSFWorkbook wb = new XSSFWorkbook(isMExcel);

			for (int k = 0; k < wb.getNumberOfSheets(); k++) {

				Sheet sheet = wb.getSheetAt(k);
				int rows = sheet.getPhysicalNumberOfRows();

				// getLastRowNum is inclusive and getRow returns null for gaps between rows, hence
				// the null check that follows.
				for (int r = 0; r <= sheet.getLastRowNum(); r++) {

					boolean retorno = true;

					Row row = sheet.getRow(r);

					// Skipped rows: a missing row or column-A cell, column-A text that starts with
					// "Linha" or is empty, a header "id" in any case, or a blank cell.
					if (row == null || row.getCell(0) == null)
						continue;
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING
							&& (row.getCell(0).getStringCellValue().startsWith("Linha") || row.getCell(0)
									.getStringCellValue().isEmpty()))
						continue;
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING
							&& row.getCell(0).getStringCellValue().equalsIgnoreCase("id"))
						continue;
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_BLANK)
						continue;

					// Validar componente especifico
					if (!componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()))
						retorno = validarComponenteEspecifico(row);

					// A row without a cell in the chosen component's column is dropped silently
					// and does not appear in the report.
					if (!retorno)
						continue;

					cellIdTarifa = row.getCell(CELL_ID_TARIFA);
					// The numeric ID becomes an Integer by truncation: a cell value of 42.0 gives
					// 42. A text cell that survived the filters makes getNumericCellValue throw
					// out of this handler.
					bdId = new BigDecimal(cellIdTarifa.getNumericCellValue());
					idTarifa = bdId.intValue();

					tarifa = tarifaService.obtenerID(idTarifa);

					// IDs with no matching fare are skipped and do not appear in the report.
					if (tarifa == null)
						continue;

					// Tags the fare with the screen name used for auditing before any save.
					alterarDescricaoTelaAuditoria(tarifa);

					// The counter is passed in and returned because Integer is immutable; the
					// report text reaches the fields through the this assignments inside the
					// method.
					contador = gerarComponeneteTarifa(tarifa, row, salvarNuevos, contador, strDuplicidade,
							strTarifaMinima, strErrorTarifa, strMercadoCompetido);

				}

			}
		}

		if (opcao.equals(Messagebox.YES)) {
			Messagebox.show(Labels.getLabel("modificacionMasivaTarifasController.MSGAplicadoSucesso"),
					Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			// The temp file name is built from the login name, the current time in milliseconds
			// and "_retorno".
			String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_"
					+ Calendar.getInstance().getTime().getTime() + "_retorno";

			@SuppressWarnings("resource")
			File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
			FileOutputStream fos = new FileOutputStream(fNomeArquivo);
			String texto = "" + contador + " "
					+ Labels.getLabel("modificacionMasivaTarifasController.MSG.RegistroSalvos") + "\n";

			// Each section is added only when it has content, so a clean run yields only the count
			// line.
			if (!strTarifaMinima.isEmpty())
				texto = texto + "---------- TARIFAS MINIMAS ----------\n" + strTarifaMinima
						+ "\n-------------------------------------\n";
			if (!strMercadoCompetido.isEmpty())
				texto = texto + "--------- MERCADO COMPETIDO -----------\n" + strMercadoCompetido
						+ "\n---------------------------------------\n";
			if (!strErrorTarifa.isEmpty())
				texto = texto + "--------------- ERRORS ----------------\n" + strErrorTarifa
						+ "\n---------------------------------------";
			if (!strDuplicidade.toString().isEmpty()) {
				log.debug(strDuplicidade);
				texto = texto + "--------------- DUPLICADO ----------------\n" + strDuplicidade
						+ "\n---------------------------------------";
			}

			// getBytes uses the platform default charset.
			fos.write(texto.getBytes());
			fos.close();

			InputStream is = null;
			is = new FileInputStream(fNomeArquivo);

			// The report is offered to the browser as RetornoModMasivaTarifa.txt; the temp file is
			// then deleted.
			Filedownload.save(is, "application/txt", "RetornoModMasivaTarifa.txt");

			fNomeArquivo.delete();

			closeWindow();
		}
	}

	/**
	 * Finds the fare of the first data row, using the same skip rules as the save, and uses its
	 * validity to label the current-validity radio. Any exception shows an error and closes the
	 * window.
	 */
	public void carregarVigenciaTarifaArquivoExcel() throws IOException, InterruptedException {
		try {
			Tarifa tarifa;
			Row row;
			InputStream isMExcel = mExcel.getStreamData();
			XSSFWorkbook wb = null;

			try {
				// A workbook that XSSFWorkbook cannot parse, such as an old binary .xls, gets its
				// own message, then the window closes and the method returns.
				wb = new XSSFWorkbook(isMExcel);
			}catch (Exception e){
				Messagebox.show(
						Labels.getLabel("modificacionMasivaTarifasUploadController.MSG.excel.old"),
						Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
				closeWindow();
				return;
			}

			vigenciaTarifaArquivoExcel = null;
			for (int k = 0; k < wb.getNumberOfSheets(); k++) {

				if (vigenciaTarifaArquivoExcel != null)
					break;

				Sheet sheet = wb.getSheetAt(k);
				int rows = sheet.getPhysicalNumberOfRows();

				// Stops at the first data row of each sheet; further sheets are read only while no
				// validity has been found.
				for (int r = 0; r <= sheet.getLastRowNum(); r++) {

					if (vigenciaTarifaArquivoExcel != null)
						break;

					row = sheet.getRow(r);

					if (row == null || row.getCell(0) == null)
						continue;
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING
							&& (row.getCell(0).getStringCellValue().startsWith("Linha") || row
									.getCell(0).getStringCellValue().isEmpty()))
						continue;
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING
							&& row.getCell(0).getStringCellValue().equalsIgnoreCase("id"))
						continue;
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_BLANK)
						continue;

					Cell cellIdTarifa = row.getCell(CELL_ID_TARIFA);
					BigDecimal bdId = new BigDecimal(cellIdTarifa.getNumericCellValue());
					Integer idTarifa = bdId.intValue();
					tarifa = tarifaService.obtenerID(idTarifa);

					if (tarifa != null) {
						vigenciaTarifaArquivoExcel = tarifa.getVigenciaTarifa();
						// Removing it means the list no longer holds the file's current validity
						// among the candidates.
						lsVigenciaTarifa.remove(vigenciaTarifaArquivoExcel);
						// The format is day/month/year with a 24-hour time; the start and end are
						// joined with a space into the label argument.
						SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						log.debug("Vigencia De: "
								+ sf.format(vigenciaTarifaArquivoExcel.getFeciniciovigencia()) + " até: "
								+ sf.format(vigenciaTarifaArquivoExcel.getFecfinvigencia()));
						rdVigenciaAtual.setLabel(Labels.getLabel("modificacionMasivaTarifasUploadController.MSG.radioUno",
								new Object[]{sf.format(vigenciaTarifaArquivoExcel
										.getFeciniciovigencia())
										.concat(" ")
										.concat(sf.format(vigenciaTarifaArquivoExcel
												.getFecfinvigencia()))}));
					}
					// Stops after the first data row whether or not its fare was found.
					break;
				}
			}

		} catch (Exception e) {
			// Catches failures from reading the media or the cells and from looking up fares, logs
			// them, and shows a generic Excel error.
			log.error("Error ao inportar tarifas Excell", e);
			Messagebox.show(
					Labels.getLabel("modificacionMasivaTarifasUploadController.MSG.excel"),
					Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			closeWindow();
		}

	}

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}

	public Media getmExcel() {
		return mExcel;
	}

	public void setmExcel(Media mExcel) {
		this.mExcel = mExcel;
	}

	public Radio getRdVigenciaAtual() {
		return rdVigenciaAtual;
	}

	public void setRdVigenciaAtual(Radio rdVigenciaAtual) {
		this.rdVigenciaAtual = rdVigenciaAtual;
	}

	public Radio getRdVigenciaNueva() {
		return rdVigenciaNueva;
	}

	public void setRdVigenciaNueva(Radio rdVigenciaNueva) {
		this.rdVigenciaNueva = rdVigenciaNueva;
	}

	public Combobox getCmbVigenciaTarifa() {
		return cmbVigenciaTarifa;
	}

	public void setCmbVigenciaTarifa(Combobox cmbVigenciaTarifa) {
		this.cmbVigenciaTarifa = cmbVigenciaTarifa;
	}

	public Label getLbVigencia() {
		return lbVigencia;
	}

	public void setLbVigencia(Label lbVigencia) {
		this.lbVigencia = lbVigencia;
	}

	public Combobox getCmbComponentePreco() {
		return cmbComponentePreco;
	}

	public void setCmbComponentePreco(Combobox cmbComponentePreco) {
		this.cmbComponentePreco = cmbComponentePreco;
	}

	public List<String> getLsComponentePreco() {
		return lsComponentePreco;
	}

	public void setLsComponentePreco(List<String> lsComponentePreco) {
		this.lsComponentePreco = lsComponentePreco;
	}

	/**
	 * Applies one row to one fare and returns the counter, incremented only when a save succeeds.
	 * Rows whose fare has no tramo are ignored. Competed markets, minimum-fare refusals and
	 * exceptions each append a block to the matching report field. With salvarNuevos the values go
	 * to the fare for the same tramo, brand, class, currency and route under the chosen validity,
	 * which is updated or created; otherwise the loaded fare is changed in place.
	 */
	private Integer gerarComponeneteTarifa(Tarifa tarifa, Row row,
			boolean salvarNuevos, Integer contador, String strDuplicidade,
			String strTarifaMinima, String strErrorTarifa,
			String strMercadoCompetido) {
		Tramo tramo = tarifa.getTramo();
		// Without a tramo there is no origin or destination to check, so the row is neither saved
		// nor reported.
		if (tramo != null) {
			Parada origem = tarifa.getTramo().getOrigem();
			Ciudad ciudad = origem.getCiudad();
			Plaza plaza = null;
			if (ciudad != null) {
				plaza = ciudad.getPlaza();
			}
			Parada destino = tarifa.getTramo().getDestino();
			ClaseServicio claseServicio = tarifa.getClaseServicio();
			Moneda moneda = tarifa.getMoneda();

			// Fares in a competed market for this class, origin and destination are never changed;
			// they are only listed in the report.
			boolean existeMercadoCompetido = mercadoCompetidoService.existe(
					claseServicio, origem, destino);

			if (!existeMercadoCompetido) {
				try {
					BigDecimal novoPrecio;
					Cell cellNovoPrecio = null;
					BigDecimal originalPrecio;
					Cell cellOriginalPrecio = null;

					// The minimum-fare check is skipped when the constant says so. Otherwise the
					// service checks against the new validity when saving to a new one, and
					// against the fare's own validity when not.
					Boolean podeSalvarTarifaMinima = naoValidaTarifaMinima() ? true
							: tarifaService.podeAlterarTarifaMinima(tarifa,
									tarifa.getMarca(), origem, destino,
									claseServicio, plaza, moneda,
									salvarNuevos ? obterNovaVigenciaSelecionada()
											: tarifa.getVigenciaTarifa());

					if (podeSalvarTarifaMinima) {
						if (salvarNuevos) {
							VigenciaTarifa nuevaVigencia = obterNovaVigenciaSelecionada();
							// Looks for a fare that already exists under the chosen validity for
							// the same key fields.
							Tarifa tarifaNueva = tarifaService.buscar(
									tarifa.getTramo(),
									tarifa.getMarca(),
									tarifa.getClaseServicio(),
									nuevaVigencia,
									tarifa.getMoneda(),
									tarifa.getRuta());
							if (tarifaNueva != null) {
								// clonar runs before any setter, then the result is tagged for
								// audit like the source fare.
								tarifaNueva.clonar();
								alterarDescricaoTelaAuditoria(tarifaNueva);
							}
							// A fare found without an ID is treated as absent and replaced by a
							// fresh Tarifa.
							boolean existeTarifa = tarifaNueva != null
									&& tarifaNueva.getTarifaId() != null;
							if (!existeTarifa) {
								tarifaNueva = new Tarifa();
							}
							tarifaNueva.setVigenciaTarifa(nuevaVigencia);
							tarifaNueva
									.setClaseServicio(tarifa.getClaseServicio());
							tarifaNueva.setMarca(tarifa.getMarca());
							// Column W holds a currency description; a missing or blank cell keeps
							// the source fare's currency.
							tarifaNueva
									.setMoneda(verificaMonedaASerInserida(
											row.getCell(
													CELL_NOVO_MONEDA.intValue()) != null ? row
													.getCell(
															CELL_NOVO_MONEDA
																	.intValue())
													.getStringCellValue()
													: null, tarifa.getMoneda()));
							// Copies the source original price by default; it is overwritten below
							// only when the original-price option is on.
							tarifaNueva.setPreciooriginal(tarifa
									.getPreciooriginal());
							if ((componentePreco
									.equals(EnumTarifaPedagio.TARIFA.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_PRECIO) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_PRECIO);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								// HALF_UP to two places: 7.125 becomes 7.13, and 10 becomes 10.00.
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);

								// In this branch the original price is copied unrounded and only
								// when its cell exists.
								if (radAlterarPrecoOriginalSim.isChecked()
										&& row.getCell(CELL_ORIGINAL_PRECIO) != null) {
									cellOriginalPrecio = row
											.getCell(CELL_ORIGINAL_PRECIO);
									tarifaNueva
											.setPreciooriginal(new BigDecimal(
													cellOriginalPrecio
															.getNumericCellValue()));
								}
								tarifaNueva.setPrecio(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.PEDAGIO
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_PEAJE) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_PEAJE);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifaNueva.setImportepedagio(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.TX_EMBARQUE
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_TX_EMBARQUE) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_TX_EMBARQUE);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifaNueva.setImportetaxaembarque(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.SEGURO
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_SEGURO) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_SEGURO);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifaNueva.setImporteseguro(novoPrecio);
							}

							if ((componentePreco
									.equals(EnumTarifaPedagio.TPP
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_TPP) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_TPP);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifaNueva.setImporteTPP(novoPrecio);
							}

							// Fields not taken from the sheet are copied from the source fare, and
							// the status is set to "A".
							tarifaNueva.setPrecioredabierto(tarifa
									.getPrecioredabierto());
							tarifaNueva.setStatustarifa("A");
							tarifaNueva.setTramo(tarifa.getTramo());
							tarifaNueva.setRuta(tarifa.getRuta());
							tarifaNueva.setOrgaoConcedente(tarifa
									.getOrgaoConcedente());
							tarifaNueva.setOrigen(tarifa.getOrigen());
							tarifaNueva.setDestino(tarifa.getDestino());
							// An existing fare is updated; a new one is inserted through
							// suscribir.
							if (existeTarifa)
								tarifaService.actualizacion(tarifaNueva);
							else
								tarifaNueva = tarifaService
										.suscribir(tarifaNueva);
						} else {
							// In-place mode: the currency and the selected components overwrite
							// the loaded fare itself.
							tarifa.setMoneda(verificaMonedaASerInserida(
									row.getCell(CELL_NOVO_MONEDA.intValue()) != null ? row
											.getCell(
													CELL_NOVO_MONEDA.intValue())
											.getStringCellValue()
											: null, tarifa.getMoneda()));

							if ((componentePreco
									.equals(EnumTarifaPedagio.TARIFA
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_PRECIO) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_PRECIO);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);

								// Here the original-price cell is read only when the option is
								// on.
								if (radAlterarPrecoOriginalSim.isChecked()) {
									cellOriginalPrecio = row
											.getCell(CELL_ORIGINAL_PRECIO);
									// Unlike the new-validity branch, the original price is
									// rounded to two places, and a missing cell throws, so the row
									// goes to the error report.
									originalPrecio = new BigDecimal(
											cellOriginalPrecio
													.getNumericCellValue());
									originalPrecio = originalPrecio.setScale(2,
											RoundingMode.HALF_UP);

									tarifa.setPreciooriginal(originalPrecio);
								}
								tarifa.setPrecio(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.PEDAGIO
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_PEAJE) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_PEAJE);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifa.setImportepedagio(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.TX_EMBARQUE
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_TX_EMBARQUE) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_TX_EMBARQUE);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifa.setImportetaxaembarque(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.SEGURO
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_SEGURO) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_SEGURO);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifa.setImporteseguro(novoPrecio);
							}
							if ((componentePreco
									.equals(EnumTarifaPedagio.TPP
											.getDescricao()))
									|| (componentePreco.equals(EnumTarifaPedagio.TODOS
											.getDescricao()) && row
											.getCell(CELL_NOVO_TPP) != null)) {
								cellNovoPrecio = row
										.getCell(CELL_NOVO_TPP);
								novoPrecio = new BigDecimal(
										cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2,
										RoundingMode.HALF_UP);
								tarifa.setImporteTPP(novoPrecio);
							}
							tarifa.setStatustarifa("A");
							tarifa = tarifaService.actualizacion(tarifa);
						}
						// Counts both update and insert paths; refused or failed rows do not
						// count.
						contador++;
					} else {
						// The refusal block records the fare ID, the tramo description and route,
						// the class and the current price with two decimals.
						String strTmpTarifaMinima = "TARIFA MINIMA: \n"
								+ "Tarifa: " + tarifa.getTarifaId() + "; \n"
								+ "Tramo: " + tramo.getDesctramo() + "; \n"
								+ "Via: " + tramo.getVia() + "; \n"
								+ "Clase Servicio: " + claseServicio + "; \n"
								+ "Precio: "
								+ tarifa.getPrecio().setScale(2).toString()
								+ "\n";
						log.info(strTmpTarifaMinima);

						this.strTarifaMinima = strTarifaMinima + strTmpTarifaMinima;
					}

				} catch (Exception ex) {
					// Any exception while reading cells or saving lands here with its text, and
					// the row is not counted.
					String strTmpErrorTarifa = "ERROR: formato nuevo precio."
							+ ex + "\n" + "Tarifa: " + tarifa.getTarifaId()
							+ "; \n" + "Tramo: " + tramo.getDesctramo()
							+ "; \n" + "Via: " + tramo.getVia() + "; \n"
							+ "Clase Servicio: " + claseServicio + "; \n"
							+ "Precio: "
							+ tarifa.getPrecio().setScale(2).toString() + "\n";
					log.error(strTmpErrorTarifa);

					this.strErrorTarifa = strErrorTarifa + strTmpErrorTarifa;
				}
			} else {
				String strTmpMercadoCompetido = "MERCADO COMPETIDO: \n"
						+ "Tarifa: " + tarifa.getTarifaId() + "; \n"
						+ "Tramo: " + tramo.getDesctramo() + "; \n" + "Via: "
						+ tramo.getVia() + "; \n" + "Clase Servicio: "
						+ claseServicio + "; \n" + "Precio: "
						+ tarifa.getPrecio().setScale(2).toString() + "\n";
				log.info(strTmpMercadoCompetido);

				this.strMercadoCompetido = strMercadoCompetido
						+ strTmpMercadoCompetido;
			}

		}
		// Returned unchanged when the tramo is null or the row was not saved.
		return contador;
	}

	private VigenciaTarifa obterNovaVigenciaSelecionadaPela(Integer tarifaId) {
		Tarifa tarifa = tarifaService.obtenerID(tarifaId);
		return tarifa.getVigenciaTarifa();
	}

	/**
	 * Relies on an item being selected in the validity combobox. The save button checks this
	 * when the new-validity radio is chosen.
	 */
	private VigenciaTarifa obterNovaVigenciaSelecionada() {
		Comboitem cbiVt = cmbVigenciaTarifa.getSelectedItem();
		VigenciaTarifa nuevaVigencia = (VigenciaTarifa) cbiVt.getValue();
		return nuevaVigencia;
	}

	/**
	 * Returns true, meaning skip the minimum-fare check, only when the constant exists and is
	 * non-zero: 1 gives true, while 0 or a missing constant gives false.
	 */
	private Boolean naoValidaTarifaMinima() {
		Integer valorConstante = constanteService
				.buscarValorConstantePorNomeConstante("NAOVALIDATARIFAMINIMA_M_MACICADEPRECO");
		if (null != valorConstante && valorConstante != 0) {
			return true;
		}
		return new Boolean(false);
	}

	private void alterarDescricaoTelaAuditoria(Tarifa tarifa) {
		// Sets the screen name that auditing records against changes to this fare.
		tarifa.setTelaAlternativa("auditarClasse.ModificacionMasivaTarifasUploadController");
	}

	/**
	 * Returns false only when the selected component is TARIFA, PEDAGIO, SEGURO or TX_EMBARQUE and
	 * that column's cell is missing; any other selection passes.
	 */
	private boolean validarComponenteEspecifico(Row row) {
		if (componentePreco.equals(EnumTarifaPedagio.TARIFA.getDescricao())) {
			if (row.getCell(CELL_NOVO_PRECIO) == null)
				return false;
		} else if (componentePreco.equals(EnumTarifaPedagio.PEDAGIO.getDescricao())) {
			if (row.getCell(CELL_NOVO_PEAJE) == null)
				return false;
		} else if (componentePreco.equals(EnumTarifaPedagio.SEGURO.getDescricao())) {
			if (row.getCell(CELL_NOVO_SEGURO) == null)
				return false;
		} else if (componentePreco.equals(EnumTarifaPedagio.TX_EMBARQUE.getDescricao())) {
			if (row.getCell(CELL_NOVO_TX_EMBARQUE) == null)
				return false;
		}
		return true;
	}

	/**
	 * Keeps the current currency when the new description is blank or matches the current one;
	 * otherwise it takes the first currency the service returns for that description, falling back
	 * to the current one when none is found.
	 */
	private Moneda verificaMonedaASerInserida(String descMoedaNova, Moneda atual) {
		Moneda nova = atual;
		if (StringUtils.isBlank(descMoedaNova) || descMoedaNova.equals(atual.getDescmoneda()))
			return nova;

		List<Moneda> monedas = monedaService.buscar(descMoedaNova);
		if (monedas != null && !monedas.isEmpty())
			nova = monedas.get(0);

		return nova;
	}
}
