/*
 * Reads an uploaded xls or xlsx spreadsheet of service aliases and creates or updates AliasServico
 * records from it, then hands the user a text report of the outcome. The media arrives as a window
 * argument in doAfterCompose, and the save button runs atualizarCriarAlias with the state of the
 * update radio. That method checks the header row, turns each data row into an entity by resolving
 * its ids through the stop, route and alias services, and collects per-row errors. It then
 * compares each entity with any record already matching its origin, destination, route and run to
 * choose between insert, update, skip or a duplicate report.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AliasServicoService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Radio;

@SuppressWarnings("deprecation")
@Controller("modificacionMasivaAliasUploadController")
@Scope("prototype")
public class ModificacionMasivaAliasUploadController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Column layout of the sheet, indexes 0 to 6. getNomeCell maps each index to the label that
	 * validaSheet expects in the header and that error messages use.
	 */
	private static final int CELL_ID_ALIAS_ORIGEM = 0;
	private static final int CELL_ID_ALIAS_DESTINO = 1;
	private static final int CELL_ID_ORIGEM = 2;
	private static final int CELL_ID_DESTINO = 3;
	private static final int CELL_ID_LINHA = 4;	
	private static final int CELL_ID_CORRIDA = 5;
	private static final int CELL_ID_ALIAS = 6;
	
	private Media mExcel;
	
	/**
	 * Its checked state, read when the save button is clicked, decides whether rows carrying an
	 * alias id may overwrite existing records.
	 */
	private Radio rdAtualizarRegistros;
	
	private static Logger log = Logger.getLogger(ModificacionMasivaAliasUploadController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// The spreadsheet comes from the argument map the window was opened with, under the key
		// mExcel; atualizarCriarAlias reads it without a null check, so the window must be opened
		// with that argument.
		mExcel = (Media) Executions.getCurrent().getArg().get("mExcel");
	}
	
	public void onClick$btnSalvar(Event ev) throws IOException, InterruptedException{
		atualizarCriarAlias(rdAtualizarRegistros.isChecked());
	}
	
	public void atualizarCriarAlias(Boolean atualizarExistentes) throws IOException, InterruptedException{
		log.debug("Modifica\ufffd\ufffdoMassivaAlias: atualizarCriarAlias");
		
		Sheet sheet;
		InputStream isMExcel = null;
		
		// An IllegalStateException while getting the binary stream is reported as an invalid
		// format, and the window closes before any parsing.
		try {
			isMExcel = mExcel.getStreamData();			
		}catch (IllegalStateException ex) {
			Messagebox.show(
					Labels.getLabel("modificacionMasivaAliasTarifasController.msg.formatoInvalido"),
					Labels.getLabel("modificacionMasivaAliasTarifasController.erro.title"),
					Messagebox.OK, Messagebox.ERROR);
			closeWindow();
			return;
		}		

		// The format comparison is case-sensitive, so only "xls" and "xlsx" are parsed. Any other
		// value, for example "XLS" or "csv", closes the window with no message. Only the first
		// sheet is read.
		if(mExcel.getFormat().equals("xls")) {
			HSSFWorkbook wb = new HSSFWorkbook(isMExcel);
			sheet = wb.getSheetAt(0);
		}else if(mExcel.getFormat().equals("xlsx")){
			XSSFWorkbook wb = new XSSFWorkbook(isMExcel);
			sheet = wb.getSheetAt(0);
		}else{
			closeWindow();
			return;
		}
		
		// getLastRowNum is zero-based. A sheet holding only the header gives lastRowNum 0 and rows
		// 1, so the loop below does not run and the report shows 0 saved records.
		int rows = sheet.getLastRowNum() + 1;
		
		List<AliasServico> aliasServicoToSave = new ArrayList<>();
		StringBuilder erro = new StringBuilder();
		StringBuilder duplicados = new StringBuilder();
		int registrosAlterados = 0;
		
		// The header must match the localized labels exactly before any row is read. A mismatch
		// aborts the whole upload, not just one row.
		if(!validaSheet(sheet)){
			Messagebox.show(
					Labels.getLabel("modificacionMasivaAliasTarifasController.msg.planilhaInvalida"),
					Labels.getLabel("modificacionMasivaAliasTarifasController.erro.title"),
					Messagebox.OK, Messagebox.ERROR);
			closeWindow();
			return;
		}

		// Row 0 is the header checked by validaSheet, so data starts at 1. The bound is the
		// last row index, so rows after gaps are still read.
		for (int r = 1; r < rows; r++) {
			Row row = sheet.getRow(r);
			// skip empty rows, blank first cells and repeated header rows
			if ( row != null
				&& (row.getCell(0) != null
				&& !((row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING
				&& row.getCell(0).getStringCellValue().isEmpty())))
				&& !((row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING
				&& row.getCell(0).getStringCellValue().equalsIgnoreCase("id alias origem")))
				&& row.getCell(0).getCellType() != Cell.CELL_TYPE_BLANK)
			{
				
				// Each row gets its own error buffer, and all seven lookups run even after one
				// fails. A row with two bad columns therefore lists both problems under a single
				// "Linha" heading.
				StringBuilder erroEntidadeNaoExistente = new StringBuilder();
				Parada aliasOrigem = getParadaPorRow(row, CELL_ID_ALIAS_ORIGEM, erroEntidadeNaoExistente);
				Parada aliasDestino = getParadaPorRow(row, CELL_ID_ALIAS_DESTINO, erroEntidadeNaoExistente);
				Parada origem = getParadaPorRow(row, CELL_ID_ORIGEM, erroEntidadeNaoExistente);
				Parada destino = getParadaPorRow(row, CELL_ID_DESTINO, erroEntidadeNaoExistente);
				Ruta linha = getLinhaPorRow(row, erroEntidadeNaoExistente);
				// Unlike the other readers, the run reader adds nothing to the error buffer, so a
				// missing run never marks a row as invalid.
				Integer idCorrida = getCorridaPorRow(row);
				Integer idAliasServico = getIdAliasServicoPorRow(row, erroEntidadeNaoExistente);
				
				if(!erroEntidadeNaoExistente.toString().isEmpty()){
					// getRowNum is zero-based: the row that spreadsheet software shows as row 2 is
					// reported here as "Linha 1".
					String descricaoErro =  "Linha " + row.getRowNum() + ": \n"; 
					log.info("Erro: \n" + descricaoErro);
					erro.append(descricaoErro);
					erro.append(erroEntidadeNaoExistente.toString());
					continue;
				}
				
				// Rows are only collected here. Nothing is saved until every row has been parsed,
				// so header or parse problems in later rows are all reported together.
				AliasServico aliasServico = criarAliasServico(aliasDestino, aliasOrigem, origem,
						destino, linha, idCorrida, idAliasServico);
				
				aliasServicoToSave.add(aliasServico);			
			}
		}
		
		try{
			for (AliasServico aliasServico : aliasServicoToSave) {
				
				// Matching uses origin, destination, route and run only. The alias stops are not
				// part of the key, so changing only the aliases still finds the existing record.
				AliasServico existente = aliasServicoService.existe(aliasServico.getOrigen(), aliasServico.getDestino(),
						aliasServico.getRuta(), aliasServico.getCorridaId());
				
				if(existente!=null){
					// A row without an id whose key already exists is never inserted. Instead, the
					// fields of the record already stored are listed under duplicates.
					if (aliasServico.getAliasServicoId()==null) {
						duplicados.append(Labels.getLabel("modificacionMasivaAliasTarifasController.msg.servicoExisteIdNull")
								+"\n"+getCampos(existente, false));
					}else if(temAlteracao(aliasServico, existente) && atualizarExistentes){
						salvar(aliasServico, true);
						registrosAlterados++;
					}else{
						duplicados.append(Labels.getLabel("modificacionMasivaAliasTarifasController.msg.servicoExiste")
								+" ("+aliasServico.getAliasServicoId()+") \n");
					}
				}else{ 
					// When no record matches the key, a row without an id is inserted. A row with
					// an id is saved only in update mode, and in the other mode it is logged and
					// not counted.
					if(aliasServico.getAliasServicoId() == null){
						salvar(aliasServico, true);	
					}else if(!atualizarExistentes){
						log.info("Registro n\ufffdo atualizado: " + aliasServico.getAliasServicoId());
						continue;
					}else{
						salvar(aliasServico, false);	
					}
					registrosAlterados++;
				}				
			}
		}catch(BusinessException e){
			e.printStackTrace();
			erro.append(e.getMessage() + "\n");
		}
		
		// The temp file name combines the logged user's name with the current time in
		// milliseconds. createTempFile adds its own unique part and the .tmp suffix.
		String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_retorno";		
		File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
		FileOutputStream fos = new FileOutputStream(fNomeArquivo);

		// The report always starts with the saved count. The ERRORS and DUPLICADO sections are
		// appended only when they have content.
		StringBuilder textoFinal = new StringBuilder();
		textoFinal.append(registrosAlterados + " ");
		textoFinal.append(Labels.getLabel("modificacionMasivaAliasTarifasController.msg.registroSalvos") + "\n\n");
		
		if(!erro.toString().isEmpty()){
			textoFinal.append("--------------- ERRORS ----------------\n");
			textoFinal.append(erro.toString());
			textoFinal.append("\n---------------------------------------\n");
		}
		
		if(!duplicados.toString().isEmpty()){
			textoFinal.append("--------------- DUPLICADO ----------------\n");
			textoFinal.append(duplicados.toString());
			textoFinal.append("\n---------------------------------------");
		}
		// getBytes without a charset encodes with the platform default charset.
		fos.write(textoFinal.toString().getBytes());
		fos.close();
		
		InputStream is = null;
		is = new FileInputStream(fNomeArquivo);
		// The user always receives the same download name whatever the temp file was called, and
		// the window closes after the download is offered.
		Filedownload.save(is, "application/txt", "RetornoModMasivaAlias.txt");
		fNomeArquivo.delete();
		closeWindow();
	}


	/**
	 * Returns false only when all six fields (alias destination, alias origin, origin,
	 * destination, route and run) are equal, or both null. Any single difference returns true.
	 */
	private boolean temAlteracao(AliasServico aliasServico, AliasServico existente) {
		if((aliasServico.getAliasDestino()==null && existente.getAliasDestino() == null ||
				aliasServico.getAliasDestino().equals(existente.getAliasDestino()))&&
		(aliasServico.getAliasOrigen()==null && existente.getAliasOrigen() == null ||
				aliasServico.getAliasOrigen().equals(existente.getAliasOrigen()))&&
		(aliasServico.getOrigen()==null && existente.getOrigen() == null ||
				aliasServico.getOrigen().equals(existente.getOrigen()))&&
		(aliasServico.getDestino()==null && existente.getDestino() == null ||
				aliasServico.getDestino().equals(existente.getDestino()))&&
		(aliasServico.getRuta()==null && existente.getRuta() == null ||
				aliasServico.getRuta().equals(existente.getRuta()))&&
		(aliasServico.getCorridaId()==null && existente.getCorridaId() == null ||
				aliasServico.getCorridaId().equals(existente.getCorridaId()))){
			return false;
		}else{
			return true;			
		}
	}

	/**
	 * Because of the conditional operator's precedence, true yields only the alias id line. False
	 * yields the six ids of alias origin, alias destination, origin, destination, route and run,
	 * one per line.
	 */
	private String getCampos(AliasServico aliasServico, Boolean exibirId) {
		return exibirId ? Labels.getLabel("modificacionMasivaAliasTarifasController.lblAlias") + " - " + aliasServico.getAliasServicoId() + "\n"
				: "" + 
		Labels.getLabel("modificacionMasivaAliasTarifasController.lblAliasOrigem") + "-"+aliasServico.getAliasOrigen().getParadaId()+"\n"+
		Labels.getLabel("modificacionMasivaAliasTarifasController.lblAliasDestino") + "-"+aliasServico.getAliasDestino().getParadaId()+"\n"+
		Labels.getLabel("modificacionMasivaAliasTarifasController.lblOrigem") + "-"+aliasServico.getOrigen().getParadaId()+"\n"+
		Labels.getLabel("modificacionMasivaAliasTarifasController.lblDestino") + "-"+aliasServico.getDestino().getParadaId()+"\n"+
		Labels.getLabel("modificacionMasivaAliasTarifasController.lblLinha") + "-"+aliasServico.getRuta().getRutaId()+"\n"+
		Labels.getLabel("modificacionMasivaAliasTarifasController.lblCorrida") + "-"+aliasServico.getCorridaId()+"\n";
	}

	/**
	 * Creation and update go through the same service call. isNew changes only the log text.
	 */
	private void salvar(AliasServico aliasServico, Boolean isNew) throws BusinessException {
		aliasServicoService.suscribirActualizar(aliasServico);
		log.info("Registro " + (isNew?"Novo":"Atualizado: ") + "\n" + getCampos(aliasServico, true));
	}

	/**
	 * A null id or an id of 0 leaves the entity without an id, so the save loop treats it as a new
	 * record. Every entity is marked active and stamped with the current time and the logged user.
	 */
	private AliasServico criarAliasServico(Parada aliasDestino, Parada aliasOrigem, Parada origem, Parada destino, Ruta linha, Integer idCorrida, Integer idAliasServico) {
		AliasServico aliasServico = new AliasServico();
		if(!(idAliasServico==null)&&!(idAliasServico==0)){
			aliasServico.setAliasServicoId(idAliasServico);				
		}
		aliasServico.setActivo(true);
		aliasServico.setAliasDestino(aliasDestino);
		aliasServico.setAliasOrigen(aliasOrigem);
		aliasServico.setCorridaId(idCorrida);
		aliasServico.setDestino(destino);
		aliasServico.setOrigen(origem);
		aliasServico.setFecmodif(new Date());
		aliasServico.setRuta(linha);
		aliasServico.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return aliasServico;
	}
	
	private Parada getParadaPorRow(Row row, int numeroCell, StringBuilder erro) {
		Cell cell = row.getCell(numeroCell);

		String nome = getNomeCell(numeroCell);
		if(cell==null){
			// A missing cell adds an error and returns null, so the caller skips the row.
			erro.append("Coluna '"+nome+"' da linha " + row.getRowNum() + " est\ufffd vazia.");
			return null;
		}
		// Ids are read from numeric cells or numeric text. A value that cannot be read adds an
		// error message. A value like 12.7 is truncated to 12 by intValue.
		BigDecimal bdId;
		try {
			bdId = getIdCell(cell);
		} catch (NumberFormatException e) {
			erro.append(nome + " : " + cell + " n\ufffdo existe.\n");
			return null;
		}
		Integer idParada = bdId.intValue();
		Parada parada = paradaService.obtenerID(idParada);
		// An id with no matching stop still returns null, and the appended message makes the
		// caller skip the row.
		if (parada == null) {
			erro.append(nome + " : " + idParada + " n\ufffdo existe.\n");
		}

		return parada;
	}
	
	/**
	 * Same steps as getParadaPorRow, fixed to the route column and resolved through the route
	 * service.
	 */
	private Ruta getLinhaPorRow(Row row, StringBuilder erro) {
		Cell cell = row.getCell(CELL_ID_LINHA);		

		String nome = getNomeCell(CELL_ID_LINHA);
		if(cell==null){
			erro.append("Coluna '"+nome+"' da linha " + row.getRowNum() + " est\ufffd vazia.");
			return null;
		}
		BigDecimal bdId;
		try {
			bdId = getIdCell(cell);
		} catch (NumberFormatException e) {
			erro.append(nome + " : " + cell + " n\ufffdo existe.\n");
			return null;
		}
		Integer idLinha = bdId.intValue();
		Ruta linha = rutaService.obtenerID(idLinha);
		if (linha == null) {
			erro.append(nome + " : " + idLinha + " n\ufffdo existe.\n");
		}

		return linha;
	}
	
	private Integer getCorridaPorRow(Row row) {
		Cell cell = row.getCell(CELL_ID_CORRIDA);
		// Like the stop and route columns, the run id is read from a numeric cell or numeric
		// text. An empty cell gives null, meaning no particular run.
		if (cell != null && cell.toString() != null && !cell.toString().isEmpty()) {
			BigDecimal bdId = getIdCell(cell);
			return bdId.intValue();
		}
		return null;
	}

	/**
	 * Text cells are trimmed and parsed, so " 15 " gives 15. Non-numeric text throws
	 * NumberFormatException, which the stop and route readers turn into an error message. Other
	 * cells are read as numbers, so 15.0 gives 15.
	 */
	private BigDecimal getIdCell(Cell cell) {
		if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			return new BigDecimal(cell.getStringCellValue().trim());
		}
		return new BigDecimal(cell.getNumericCellValue());
	}
	
	/**
	 * Parses the cell's text form rather than using getIdCell. A numeric cell renders as "15.0",
	 * which BigDecimal reads and intValue turns into 15. An empty cell yields null, which marks
	 * the row as a new record.
	 */
	private Integer getIdAliasServicoPorRow(Row row, StringBuilder erro) {
		Cell cell = row.getCell(CELL_ID_ALIAS);
		if (cell != null && cell.toString() != null && !cell.toString().isEmpty()) {
			BigDecimal bdId = new BigDecimal(cell.toString());
			Integer idAliasServico = bdId.intValue();
			
			// An id that is given but not found adds an error, so the row is skipped instead of
			// being inserted as new.
			if(aliasServicoService.obtenerID(idAliasServico)==null){
				String nome = getNomeCell(CELL_ID_ALIAS);
				erro.append(nome + " : " + idAliasServico + " n\ufffdo existe.\n");		
				return null;
			}
			
			return idAliasServico;
		}
		return null;
	}

	/**
	 * Unknown indexes return an empty string.
	 */
	private String getNomeCell(int num) {
		String nome = "";
		
		switch (num) {
		case CELL_ID_ALIAS_ORIGEM:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblAliasOrigem");
			break;
		case CELL_ID_ALIAS_DESTINO:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblAliasDestino");
			break;
		case CELL_ID_ORIGEM:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblOrigem");
			break;
		case CELL_ID_DESTINO:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblDestino");
			break;
		case CELL_ID_LINHA:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblLinha");
			break;
		case CELL_ID_CORRIDA:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblCorrida");
			break;
		case CELL_ID_ALIAS:
			nome = Labels.getLabel("modificacionMasivaAliasTarifasController.lblAlias");
			break;
		default:			
			break;
		}
		return nome;
	}

	public Media getmExcel() {
		return mExcel;
	}

	public void setmExcel(Media mExcel) {
		this.mExcel = mExcel;
	}

	@Autowired
	private ParadaService paradaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private CorridaService corridaService;
	
	@Autowired
	private AliasServicoService aliasServicoService;
	
	/**
	 * Row 0 must hold seven non-null cells whose text equals the labels for columns 0 to 6. Extra
	 * columns beyond index 6 are ignored.
	 */
	private Boolean validaSheet(Sheet sheet) {
		Row header = sheet.getRow(0);
		Cell cell0 = header.getCell(0);
		Cell cell1 = header.getCell(1);
		Cell cell2 = header.getCell(2);
		Cell cell3 = header.getCell(3);
		Cell cell4 = header.getCell(4);
		Cell cell5 = header.getCell(5);
		Cell cell6 = header.getCell(6);
		if(cell0 != null && cell1 != null &&
				cell2 != null && cell3 != null &&
				cell4 != null && cell5 != null &&
				cell6 != null && cell0.toString().equals(getNomeCell(0))&&
				cell1.toString().equals(getNomeCell(1))&&
				cell2.toString().equals(getNomeCell(2))&&
				cell3.toString().equals(getNomeCell(3))&&
				cell4.toString().equals(getNomeCell(4))&&
				cell5.toString().equals(getNomeCell(5))&&
				cell6.toString().equals(getNomeCell(6)))
			return true;
		else
			return false;
	}

}
