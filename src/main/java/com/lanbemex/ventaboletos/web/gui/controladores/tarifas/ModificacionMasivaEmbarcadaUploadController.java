/*
 * Applies an uploaded spreadsheet of boarded-fare changes to the stored TarifaEmbarcada records,
 * either editing each fare in place or writing it into another chosen validity period. On
 * composition it reads the uploaded Media, takes the validity of the first fare it can resolve
 * from the workbook, and leaves the other validities available for the alternative choice. On
 * save, after a yes/no confirmation, salvarNuevos walks every row of every sheet, resolves the
 * fare by the id in column 0 and hands it to gerarComponeneteTarifa, which copies the chosen price
 * components from fixed columns. A row is reported instead of saved when its route is in a
 * competitive market, when the minimum-fare check refuses it, or when reading or saving throws.
 * The report strings are fields shared by these methods, and they are joined with the saved count
 * into a text file that is offered for download before the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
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
 * Prototype scope means each lookup of this bean gets a new instance, so per-upload state such as
 * the media, the chosen component and the report strings sits in instance fields.
 */
@SuppressWarnings({ "serial" })
@Controller("modificacionMasivaEmbarcadaUploadController")
@Scope("prototype")
public class ModificacionMasivaEmbarcadaUploadController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	// Zero-based column indexes passed to Row.getCell. Column 0 holds the fare id and 8 the
	// original price. Columns 10, 12, 14, 16, 18 and 22 hold the new price, toll, boarding fee,
	// insurance, TPP and currency values that replace the stored ones.
	private final Integer CELL_ID_TARIFAEMBARCADA = 0;
	private final Integer CELL_NOVO_PRECIO = 10;
	private final Integer CELL_NOVO_PEAJE = 12;
	private final Integer CELL_NOVO_TX_EMBARQUE = 14;
	private final Integer CELL_NOVO_SEGURO = 16;
	private final Integer CELL_NOVO_TPP = 18;
	private final Integer CELL_NOVO_MONEDA = 22;
	private final Integer CELL_ORIGINAL_PRECIO = 8;
	
	@Autowired
	private TarifaEmbarcadaService tarifaEmbarcadaService;

	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;

	@Autowired
	private MercadoCompetidoService mercadoCompetidoService;

	@Autowired
	private MonedaService monedaService;
	
	// Holds every validity loaded at composition. The validity found in the workbook is removed
	// from it, so the list exposed by getLsVigenciaTarifa no longer offers it as a new validity.
	private List<VigenciaTarifa> lsVigenciaTarifa;
	// Validity of the first fare resolved from the workbook. It stays null if the search finds no
	// stored fare.
	private VigenciaTarifa vigenciaTarifaArquivoExcel;

	// Uploaded workbook, taken from the creation arguments under the key mExcel. Its stream is
	// parsed at composition and again on save.
	private Media mExcel;

	private Radio rdVigenciaAtual;
	private Radio rdVigenciaNueva;
	
	private Combobox cmbVigenciaTarifa;
	private Label lbVigencia;
	
    // Text of the selected price-component option, captured when save is clicked. It is compared
    // with EnumTarifaPedagio descriptions to decide which columns are applied.
    private String componentePreco;
    private Combobox cmbComponentePreco;
    private List<String> lsComponentePreco;
    
    // When checked, the original price is also taken from column 8 whenever the fare price column
    // is applied.
    private Radio radAlterarPrecoOriginalSim;

    // Report accumulators. They are cleared at the start of each save, appended to per row, and
    // written as framed sections of the download file when non-empty.
    private String strErrorTarifa;
    private String strMercadoCompetido;
    private String strTarifaMinima;
    private String strDuplicidade;

	private static Logger log = Logger.getLogger(ModificacionMasivaEmbarcadaUploadController.class);

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The composer base must run first so that the wired components used below, such as
		// lbVigencia and cmbVigenciaTarifa, are set.
		super.doAfterCompose(comp);
	
		// getArg is the argument map passed when this window was created. If the key is missing,
		// mExcel is null and the stream read in carregarVigenciaTarifaArquivoExcel fails inside
		// its catch, which shows an error and closes the window.
		mExcel = (Media) Executions.getCurrent().getArg().get("mExcel");

		// Must be loaded before carregarVigenciaTarifaArquivoExcel runs, because that method
		// removes the workbook's validity from this list.
		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();

		// The new-validity label and combo stay hidden until rdVigenciaNueva is clicked.
		lbVigencia.setVisible(Boolean.FALSE);
		cmbVigenciaTarifa.setVisible(Boolean.FALSE);

		//Seta as opções de componentes de preços que podem ser alteradas
		setLsComponentePreco(EnumTarifaPedagio.obterBundleValues());
		
		carregarVigenciaTarifaArquivoExcel();
	}

	// Shows the validity combo and makes it mandatory through the ZK "no empty" constraint. The
	// rdVigenciaAtual handler below reverses both.
	public void onClick$rdVigenciaNueva(Event ev) {
		lbVigencia.setVisible(Boolean.TRUE);
		cmbVigenciaTarifa.setVisible(Boolean.TRUE);

		cmbVigenciaTarifa.setConstraint("no empty");
	}

	public void onClick$rdVigenciaAtual(Event ev) {
		lbVigencia.setVisible(Boolean.FALSE);
		cmbVigenciaTarifa.setVisible(Boolean.FALSE);

		// Clearing the constraint with an empty string lets the hidden combo stay empty without
		// raising a validation error.
		cmbVigenciaTarifa.setConstraint("");
	}

	public void onClick$btnSalvar(Event ev) throws IOException, InterruptedException {
		
		// The choice is copied into componentePreco because salvarNuevos and its helpers read that
		// field, not the combo. When a new validity is chosen without a selection, ZK's standard
		// empty-field message is raised on the combo and nothing is processed.
		componentePreco = cmbComponentePreco.getValue();
		if (rdVigenciaNueva.isChecked() && cmbVigenciaTarifa.getSelectedItem() == null) {
			throw new WrongValueException(cmbVigenciaTarifa, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		salvarNuevos(rdVigenciaNueva.isChecked());
	}

	// When salvarNuevos is true, each fare is copied into the validity selected in the combo;
	// otherwise it is updated in place. If the confirmation is answered no, nothing is read, no
	// report is produced and the window stays open.
	@SuppressWarnings("deprecation")
	public void salvarNuevos(Boolean salvarNuevos) throws IOException, InterruptedException {

		log.debug("MotificacionMasica:Salvar nuevos");

		// Reset so that a second save in the same window does not repeat earlier report entries.
		strErrorTarifa = "";
		strMercadoCompetido = "";
		strTarifaMinima = "";
		strDuplicidade = "";

		// Count of fares actually saved. gerarComponeneteTarifa returns it raised by one for each
		// row it saves.
		Integer contador = 0;

		Integer opcao = Messagebox.show(
				Labels.getLabel("modificacionMasivaEmbarcadaController.MSGAplicar"),
				Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

		
		// *************************************************************
		// Caso tenha escolhido alterar a tarifa...
		// *************************************************************
		if (opcao.equals(Messagebox.YES)) {

			InputStream isMExcel = mExcel.getStreamData();

			// The workbook is parsed again as .xlsx from the media stream. Every sheet is
			// processed, not only the first.
			XSSFWorkbook wb = new XSSFWorkbook(isMExcel);

			// Every sheet of the workbook is processed; rows are visited up to the last row
			// number.
			for (int k = 0; k < wb.getNumberOfSheets(); k++) {
				
				Sheet sheet = wb.getSheetAt(k);
	
				int rows = sheet.getPhysicalNumberOfRows();
	
				// getLastRowNum is zero-based, hence the <= bound. Rows that were never created
				// come back null and are skipped.
				for (int r = 0; r <= sheet.getLastRowNum(); r++) {
					Row row = sheet.getRow(r);
	
					if (row == null) {
						continue;
					}
					
					if( row.getCell(0) == null ) {
						continue;
					}

					// Column 0 filters out non-data rows: strings starting with Linha, empty
					// strings, the header id in any case, and blank cells are all skipped.
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING) {
						if (row.getCell(0).getStringCellValue().startsWith("Linha")
							|| row.getCell(0).getStringCellValue().isEmpty()) {
							continue;
						} else if (row.getCell(0).getStringCellValue().equalsIgnoreCase("id")) {
							continue;
						}
					} else if (row.getCell(0).getCellType() == Cell.CELL_TYPE_BLANK) {
						// Linha nula
						continue;
					}
					
					//Se estiver alterando somente uma tarifa, verifica se tem o preço a ser alterado
					boolean retorno = true;
					
					// When a single component is chosen, a row without that component's column is
					// skipped silently. It is neither counted nor reported.
					if( !componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) ) {
						retorno = validarComponenteEspecifico(row);
					}
					
					if( retorno ) {
						Cell cellIdTarifa = row.getCell(CELL_ID_TARIFAEMBARCADA);

						// The id is read as a double and truncated by intValue, so 1234.0 gives
						// 1234.
						BigDecimal bdId = new BigDecimal(cellIdTarifa.getNumericCellValue());
						Integer idTarifa = bdId.intValue();
						
						TarifaEmbarcada tarifa = tarifaEmbarcadaService.obtenerID(idTarifa);
	
						//Alguem excluiu esta tarifa depois do upload do documento excel
						if( tarifa != null ) {
							// A row whose id no longer resolves is skipped without a report entry.
							// The audit screen name is set on the source fare before it can be
							// saved in place.
							alterarDescricaoTelaAuditoria(tarifa);
							
							// The returned value becomes the new running count; each call adds at
							// most one.
							contador = gerarComponeneteTarifa(tarifa, row, salvarNuevos, contador, strDuplicidade, strTarifaMinima, strErrorTarifa, strMercadoCompetido);
						}
					}
				}
			}
		}

		// The report stage runs only after a yes answer, once every sheet has been processed.
		if (opcao.equals(Messagebox.YES)) {
			Messagebox.show(Labels.getLabel("modificacionMasivaEmbarcadaController.MSGAplicadoSucesso"),
					Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"),Messagebox.OK,
					Messagebox.INFORMATION);
	
			// The temp file prefix is the logged user's name, the current epoch milliseconds and
			// _retorno, for example <user>_1700000000000_retorno. createTempFile then adds its own
			// random part and the .tmp suffix.
			String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_"
					+ Calendar.getInstance().getTime().getTime() + "_retorno";
	
			File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
			FileOutputStream fos = new FileOutputStream(fNomeArquivo);
	
			// The report starts with the saved count followed by the RegistroSalvos label text,
			// for example "12 " plus that label. Each non-empty accumulator then adds its own
			// framed section.
			String texto = "" + contador + " " + Labels.getLabel("modificacionMasivaEmbarcadaController.MSG.RegistroSalvos") + "\n";
	
			if (!strTarifaMinima.isEmpty()) {
				texto = texto + "---------- TARIFAS MINIMAS ----------\n"
						+ strTarifaMinima + "\n-------------------------------------\n";
			}
	
			if (!strMercadoCompetido.isEmpty()) {
				texto = texto + "--------- MERCADO COMPETIDO -----------\n"
						+ strMercadoCompetido + "\n---------------------------------------\n";
			}
			
			if (!strErrorTarifa.isEmpty()) {
				
				texto = texto + "--------------- ERRORS ----------------\n"
						+ strErrorTarifa + "\n---------------------------------------";
			}
			
			if (!strDuplicidade.toString().isEmpty()) {
				log.debug(strDuplicidade);
				texto = texto + "--------------- DUPLICADO ----------------\n"
						+ strDuplicidade + "\n---------------------------------------";
			}
	
			// getBytes with no argument encodes the text in the platform default charset.
			fos.write(texto.getBytes());
			fos.close();
	
			InputStream is = null;
	
			is = new FileInputStream(fNomeArquivo);
	
			// The file is offered to the browser as RetornoModMasivaTarifasEmbarcada.txt with
			// content type application/txt. The temp file is deleted right after this call, and
			// then the window closes.
			Filedownload.save(is, "application/txt", "RetornoModMasivaTarifasEmbarcada.txt");
						
			fNomeArquivo.delete();		
			closeWindow();
		}
	}

	// Opens the upload as an .xlsx workbook and takes the validity of the fare in the first data
	// row. Any parse failure is treated as an old .xls file: the user is told and the window
	// closes. Any other exception is logged, shown as a generic error, and also closes the window.
	@SuppressWarnings("deprecation")
	public void carregarVigenciaTarifaArquivoExcel() throws IOException, InterruptedException {
		
		try {

			InputStream isMExcel = mExcel.getStreamData();
			
			XSSFWorkbook wb = null;

			try {
				wb = new XSSFWorkbook(isMExcel);
			} catch (Exception e) {
				//Caso o excel do usuário esteja no formato antigo .XLS
				//cair nesta exceção e informa-lo a salvar o excel em
				//outro formato antes de prosseguir
				Messagebox.show(
					Labels.getLabel("modificacionMasivaEmbarcadaUploadController.MSG.excel .old"),
					Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
				
				closeWindow();
				
				return;
			}
			
			// Cleared first because both loop conditions stop as soon as this becomes non-null.
			vigenciaTarifaArquivoExcel = null; 
			
			for (int k = 0; k < wb.getNumberOfSheets() && vigenciaTarifaArquivoExcel == null; k++) {
				Sheet sheet = wb.getSheetAt(k);
	
				int rows = sheet.getPhysicalNumberOfRows();
	
				//Procura a primeira tarifa que tiver uma vigencia associada
				//Todas as tarifas devem pertencer a mesma vigencia
				for (int r = 0; r <= sheet.getLastRowNum() && vigenciaTarifaArquivoExcel == null; r++) {
					Row row = sheet.getRow(r);
	
					if (row == null) {
						continue;
					}
	
					if (row.getCell(0) == null) {
						continue;
					}

					// This is the same row filter as in salvarNuevos, so label and header rows are
					// never read as ids.
					if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING) {
						if (row.getCell(0).getStringCellValue().startsWith("Linha")
								|| row.getCell(0).getStringCellValue().isEmpty()) {
							continue;
						} else if (row.getCell(0).getStringCellValue().equalsIgnoreCase("id")) {
							continue;
						}
					} else if (row.getCell(0).getCellType() == Cell.CELL_TYPE_BLANK) {
						// Linha nula
						continue;
					}
	
					Cell cellIdTarifa = row.getCell(CELL_ID_TARIFAEMBARCADA);
	
	
					// As on save, the numeric id is truncated to an int before the lookup.
					BigDecimal bdId = new BigDecimal(cellIdTarifa.getNumericCellValue());
					Integer idTarifa = bdId.intValue();
					
					TarifaEmbarcada tarifa = tarifaEmbarcadaService.obtenerID(idTarifa);
	
					//Alguem excluiu esta tarifa depois do upload do documento excel
					if( tarifa != null ) {
						// The found validity is removed from the list using the entity's equals.
						// Its start and end, formatted as dd/MM/yyyy HH:mm and joined by a space,
						// fill the current-validity radio label through the radioUno message.
						vigenciaTarifaArquivoExcel = tarifa.getVigenciaTarifa();
						
						//Remove a vigencia para nao aparecer no combo de vigencias
						lsVigenciaTarifa.remove(vigenciaTarifaArquivoExcel);
						
						SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						
						log.debug("Vigencia De: " + sf.format(vigenciaTarifaArquivoExcel.getFeciniciovigencia())
								+ " até: " + sf.format(vigenciaTarifaArquivoExcel.getFecfinvigencia()));
						
						rdVigenciaAtual.setLabel(
							Labels.getLabel("modificacionMasivaEmbarcadaUploadController.MSG.radioUno",
								new Object[] { 
									sf.format(vigenciaTarifaArquivoExcel.getFeciniciovigencia()).concat(" ")
									.concat(sf.format(vigenciaTarifaArquivoExcel.getFecfinvigencia())) }));
					}
					
					// Reached for the first data row whether or not its fare was found, so only
					// one data row per sheet is examined. When that fare is missing, the search
					// moves on to the next sheet.
					break;
				}
			}
		} catch (Exception e) {
			// Reached for failures after parsing, including a null mExcel or a non-numeric id
			// cell. The window closes in every case.
			log.error("Error ao inportar tarifas Excell", e);
			Messagebox.show(
				Labels.getLabel("modificacionMasivaEmbarcadaUploadController.MSG.excel "),
				Labels.getLabel("modificacionMasivaEmbarcadaController.window.title"),
				Messagebox.OK, Messagebox.ERROR);
			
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
	
	// Applies one spreadsheet row to one fare and returns contador plus one when it saves, or
	// contador unchanged otherwise. A fare without a tramo is skipped silently. A route in a
	// competitive market for its class, origin and destination, or a fare refused by
	// podeAlterarTarifaMinima, is only appended to the report fields through this. Any exception
	// while reading cells or saving is appended to strErrorTarifa, so one bad row does not stop
	// the remaining rows.
	private Integer gerarComponeneteTarifa(TarifaEmbarcada tarifa, Row row, boolean salvarNuevos, Integer contador, 
									String strDuplicidade, String strTarifaMinima, String strErrorTarifa, String strMercadoCompetido) {
		
		Tramo tramo = tarifa.getTramo();
		
		if( tramo != null ) {
			Parada origem = tarifa.getTramo().getOrigem();  
			Ciudad ciudad = origem.getCiudad();

			// plaza stays null when the origin has no city, and it is passed as null to the
			// minimum-fare check.
			Plaza plaza = null;

			if (ciudad != null) {
				plaza = ciudad.getPlaza();
			}

			Parada destino = tarifa.getTramo().getDestino();			
			ClaseServicio claseServicio = tarifa.getClaseServicio();
			Moneda moneda = tarifa.getMoneda();

			boolean existeMercadoCompetido = mercadoCompetidoService.existe(claseServicio, origem, destino);

			//Atualiza somente rotas que não estão no Mercado Competido
			if (!existeMercadoCompetido) {
				try {
					Cell cellNovoPrecio = null;
					Cell cellOriginalPrecio = null;
					
					// Nothing is written unless this check passes. Otherwise the fare is listed
					// under minimum fares with its current price.
					Boolean podeSalvarTarifaMinima = tarifaEmbarcadaService.podeAlterarTarifaMinima(tarifa, tarifa.getMarca(), origem, destino, claseServicio, plaza, moneda);

					if (podeSalvarTarifaMinima) {
						if (salvarNuevos) {							
							
							Comboitem cbiVt = cmbVigenciaTarifa.getSelectedItem();
							VigenciaTarifa nuevaVigencia = (VigenciaTarifa) cbiVt.getValue();

							// Looks for a fare already in the target validity with the same tramo,
							// marca, class, currency and ruta. When one with an id is found, it is
							// updated instead of a new fare being inserted.
							TarifaEmbarcada tarifaNueva = tarifaEmbarcadaService.buscar(tarifa.getTramo(),
									tarifa.getMarca(), tarifa.getClaseServicio(), nuevaVigencia, tarifa.getMoneda(),
									tarifa.getRuta());

							if (tarifaNueva != null) {
								tarifaNueva.clonar();
								alterarDescricaoTelaAuditoria(tarifaNueva);
							}
							
							// A found fare without an id counts as absent and is replaced by a
							// fresh entity, which starts with only the components applied below.
							// An existing target keeps its stored values for any component that is
							// not applied.
							boolean existeTarifa = tarifaNueva != null && tarifaNueva.getTarifaembarcadaId() != null;
							
							if (!existeTarifa) {
								tarifaNueva = new TarifaEmbarcada();
							}
							
							tarifaNueva.setVigenciaTarifa(nuevaVigencia);
							tarifaNueva.setClaseServicio(tarifa.getClaseServicio());
							tarifaNueva.setMarca(tarifa.getMarca());
							// The currency comes from the text in column 22 when that cell exists;
							// verificaMonedaASerInserida resolves it against the current one.
							tarifaNueva.setMoneda(verificaMonedaASerInserida(
								row.getCell(CELL_NOVO_MONEDA.intValue()) != null ?
								row.getCell(CELL_NOVO_MONEDA.intValue()).getStringCellValue()
								: null, tarifa.getMoneda()));
							
							// The original price is copied from the source fare. It is replaced
							// from column 8 only when the option is checked and that cell exists.
							tarifaNueva.setPreciooriginal(tarifa.getPreciooriginal());
							
							if( componentePreco.equals(EnumTarifaPedagio.TARIFA.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_PRECIO) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_PRECIO);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);

								if( radAlterarPrecoOriginalSim.isChecked() && row.getCell(CELL_ORIGINAL_PRECIO) != null ) {
									cellOriginalPrecio = row.getCell(CELL_ORIGINAL_PRECIO);
									// Here the original price is stored without rounding, unlike
									// the new price.
									tarifaNueva.setPreciooriginal(new BigDecimal(cellOriginalPrecio.getNumericCellValue()));
								}
								
								tarifaNueva.setPrecio(novoPrecio);
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.PEDAGIO.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_PEAJE) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_PEAJE);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifaNueva.setImportepedagio(novoPrecio);	
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.TX_EMBARQUE.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_TX_EMBARQUE) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_TX_EMBARQUE);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifaNueva.setImportetaxaembarque(novoPrecio);
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.SEGURO.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_SEGURO) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_SEGURO);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifaNueva.setImporteseguro(novoPrecio);
							}							
							
							if( componentePreco.equals(EnumTarifaPedagio.TPP.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_TPP) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_TPP);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifaNueva.setImporteTPP(novoPrecio);	
							}
							
							// The remaining fields are copied from the source fare, and the status
							// is set to A before saving, as in the in-place branch.
							tarifaNueva.setPrecioredabierto(tarifa.getPrecioredabierto());
							
							tarifaNueva.setStatustarifa("A");
							tarifaNueva.setTramo(tarifa.getTramo());
							tarifaNueva.setRuta(tarifa.getRuta());
							tarifaNueva.setOrgaoConcedente(tarifa.getOrgaoConcedente());
							
							tarifaNueva.setOrigen(tarifa.getOrigen());
							tarifaNueva.setDestino(tarifa.getDestino());

							// actualizacion saves the target that already existed, and suscribir
							// inserts the new one and returns the saved entity.
							if (existeTarifa) {
								tarifaEmbarcadaService.actualizacion(tarifaNueva);
							} else {								
								tarifaNueva = tarifaEmbarcadaService.suscribir(tarifaNueva);
							}

						} else {
							// In the in-place branch the fare from the source validity is itself
							// changed and saved, using the same column and precedence rules as
							// above.
							tarifa.setMoneda(verificaMonedaASerInserida(
								row.getCell(CELL_NOVO_MONEDA.intValue()) != null ?
								row.getCell(CELL_NOVO_MONEDA.intValue()).getStringCellValue()
								: null, tarifa.getMoneda()));						
							
							if( componentePreco.equals(EnumTarifaPedagio.TARIFA.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_PRECIO) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_PRECIO);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								// In the in-place branch the original price cell is read only when
								// the user chose to change it.
								if( radAlterarPrecoOriginalSim.isChecked() ) {
									cellOriginalPrecio = row.getCell(CELL_ORIGINAL_PRECIO);
								
									// Here the original price is rounded half-up to two decimals,
									// like the new price.
									BigDecimal originalPrecio = new BigDecimal(cellOriginalPrecio.getNumericCellValue());
									originalPrecio = originalPrecio.setScale(2, RoundingMode.HALF_UP);
								
									tarifa.setPreciooriginal(originalPrecio);
								}
								
								tarifa.setPrecio(novoPrecio);
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.PEDAGIO.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_PEAJE) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_PEAJE);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifa.setImportepedagio(novoPrecio);
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.TX_EMBARQUE.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_TX_EMBARQUE) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_TX_EMBARQUE);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifa.setImportetaxaembarque(novoPrecio);
								
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.SEGURO.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_SEGURO) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_SEGURO);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifa.setImporteseguro(novoPrecio);
								
							}
							
							if( componentePreco.equals(EnumTarifaPedagio.TPP.getDescricao()) ||
								componentePreco.equals(EnumTarifaPedagio.TODOS.getDescricao()) && row.getCell(CELL_NOVO_TPP) != null  ) {
								cellNovoPrecio = row.getCell(CELL_NOVO_TPP);
								
								BigDecimal novoPrecio = new BigDecimal(cellNovoPrecio.getNumericCellValue());
								novoPrecio = novoPrecio.setScale(2, RoundingMode.HALF_UP);
								
								tarifa.setImporteTPP(novoPrecio);
								
							}
							
							tarifa.setStatustarifa("A");
							tarifa = tarifaEmbarcadaService.actualizacion(tarifa);

						}

						// Counted only after the save call returns without an exception.
						contador = contador + 1;

					} else {
						// The entry lists the id, tramo description, via, class and current price
						// at scale 2, and it is also logged at info level.
						String strTmpTarifaMinima = "TARIFA MINIMA: \nTarifa: " + tarifa.getTarifaembarcadaId()
													+ "; \nTramo: " + tramo.getDesctramo() + "; \nVia: " + tramo.getVia()
													+ "; \nClase Servicio: " + claseServicio + "; \nPrecio: "
													+ tarifa.getPrecio().setScale(2).toString() + "\n";
						log.info(strTmpTarifaMinima);
						this.strTarifaMinima = this.strTarifaMinima + strTmpTarifaMinima;
					}
				} catch (Exception ex) {

					// The message starts with the exception text, followed by the fare's current
					// values. Because this runs in the catch, in the in-place branch those values
					// may already include components set before the failure.
					String strTmpErrorTarifa = "ERROR: formato nuevo precio." + ex + 
							"\nTarifa: " + tarifa.getTarifaembarcadaId()
							+ "; \nTramo: " + tramo.getDesctramo() + "; \nVia: "
							+ tramo.getVia() + "; \nClase Servicio: " + claseServicio
							+ "; \nPrecio: " + tarifa.getPrecio().setScale(2).toString() 
							+ "\nTaxa Embarque: " + (tarifa.getImportetaxaembarque() != null ? tarifa.getImportetaxaembarque().toString() : "null")
							+ "Pedagio: " + (tarifa.getImportepedagio() != null ? tarifa.getImportepedagio().toString() : "null")
							+ "Seguro: " + (tarifa.getImporteseguro() != null ? tarifa.getImporteseguro().toString() : "null")
							+ "Outros: " + (tarifa.getImporteoutros() != null ? tarifa.getImporteoutros().toString() : "null");
					log.error(strTmpErrorTarifa, ex);
					this.strErrorTarifa = this.strErrorTarifa + strTmpErrorTarifa;
				}
			} else {
				// Competitive-market routes are never modified; they are only listed with their
				// current price.
				String strTmpMercadoCompetido = "MERCADO COMPETIDO: \nTarifa: " + tarifa.getTarifaembarcadaId() 
						+ "; \nTramo: " + tramo.getDesctramo() + "; \nVia: " + tramo.getVia() 
						+ "; \nClase Servicio: " + claseServicio + "; \nPrecio: "
						+ tarifa.getPrecio().setScale(2).toString() + "\n";
				
				log.info(strTmpMercadoCompetido);
				this.strMercadoCompetido = this.strMercadoCompetido + strTmpMercadoCompetido;
			}			
		}
		return contador;
	}
	
	private void alterarDescricaoTelaAuditoria(TarifaEmbarcada tarifa) {
		
		// Sets the screen name recorded for auditing on the fare before it is saved.
		tarifa.setTelaAlternativa("Modificação Massiva de preços Embarcada");
	}

	// Returns false when the column of the single chosen component is absent from the row: TARIFA
	// needs column 10, PEDAGIO 12, SEGURO 16 and TX_EMBARQUE 14. Any other choice, TPP included,
	// returns true without checking a column.
	private  boolean validarComponenteEspecifico(Row row) {
		boolean valido = true;
		
		if( componentePreco.equals(EnumTarifaPedagio.TARIFA.getDescricao())) {
			
			if( row.getCell(CELL_NOVO_PRECIO) == null ) {
				valido = false;
			}
		} else if( componentePreco.equals(EnumTarifaPedagio.PEDAGIO.getDescricao())) {
			
			if( row.getCell(CELL_NOVO_PEAJE) == null ) {
				valido = false;
			}
		} else if( componentePreco.equals(EnumTarifaPedagio.SEGURO.getDescricao())) {
			
			if( row.getCell(CELL_NOVO_SEGURO) == null ) {
				valido = false;
			}
		} else if( componentePreco.equals(EnumTarifaPedagio.TX_EMBARQUE.getDescricao())) {
			
			if( row.getCell(CELL_NOVO_TX_EMBARQUE) == null ) {
				valido = false;
			}
		}
		
		return valido;
	}
	
	// Resolves the currency for a fare from the text in column 22. Blank text, or text equal to
	// the current currency's description, returns the current currency without a lookup. Otherwise
	// the first match from monedaService.buscar is used, so a cell reading USD on a fare in
	// another currency picks the first currency found for USD.
	private Moneda verificaMonedaASerInserida(String descMoedaNova, Moneda atual) {
		
		Moneda nova = atual;
		
		if( !StringUtils.isBlank(descMoedaNova) &&
				!descMoedaNova.equals(atual.getDescmoneda())) {
			
			List<Moneda> monedas = monedaService.buscar(descMoedaNova);
			
			// Sem moeda cadastrada com essa descrição, mantém a atual
			if( monedas != null && !monedas.isEmpty() ) {
				nova = monedas.get(0);
			}
			
			return nova;
			
		} else {
			return nova;
		}
	}
}
