/*
 * Reads an uploaded spreadsheet, changes the simulated start and end times or the active flag of
 * existing specific pricing records, and gives the user a text report. doAfterCompose takes the
 * uploaded media from the execution arguments. The save button then opens the first sheet, checks
 * its header against the localized column labels, and walks the data rows. Each row is resolved to
 * a record by its id and collects its own errors; it is queued only if it has none. Queued records
 * are saved through the service, and the counters filled during the run go into the report, which
 * is offered as a download before the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.PricingEspecificoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.tarifas.ModificacionMasivaAliasUploadController;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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

@Controller("modificacionMasivaPricingEspecificoUploadController")
@Scope("prototype")
public class ModificacionMasivaPricingEspecificoUploadController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Zero-based column positions. validaSheet and getNomeCell rely on this order, so an uploaded
	 * header must list the columns in exactly this sequence.
	 */
	private static final int CELL_ID_PRICING_ESPECIFICO = 0;
	private static final int CELL_NOME_PRICING_ESPECIFICO = 1;
	private static final int CELL_SERVICO = 2;
	private static final int CELL_CANAL_VENDA = 3;
	private static final int CELL_TIPO_PASSAGEIRO = 4;
	private static final int CELL_TIPO_CLASSE = 5;
	private static final int CELL_MARCA = 6;
	private static final int CELL_ORIGEM = 7;
	private static final int CELL_DESTINO = 8;
	private static final int CELL_DATA_HORA_INICIO = 9;
	private static final int CELL_DATA_HORA_INICIO_SIMULADO = 10;
	private static final int CELL_DATA_HORA_FIM = 11;
	private static final int CELL_DATA_HORA_FIM_SIMULADO = 12;
	private static final int CELL_CANCELAR = 13;	
	
	private Media mExcel;
	/**
	 * Counters for the report. registrosAlterados grows after each successful service update;
	 * registrosCancelados grows for each read row whose cancel cell is filled.
	 */
	int registrosAlterados = 0;
	int registrosCancelados = 0;
	private static Logger log = Logger.getLogger(ModificacionMasivaAliasUploadController.class);
	
	@Autowired
	private PricingEspecificoService pricingEspecificoService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The window's opener must pass the uploaded file under the key "mExcel"; otherwise mExcel
		// is null when the save runs.
		mExcel = (Media) Executions.getCurrent().getArg().get("mExcel");					
	}

	public void onClick$btnSalvar(Event ev) throws IOException, InterruptedException, ParseException {		
		atualizaPricingEspecifico();	
	}

	public void atualizaPricingEspecifico() throws IOException, InterruptedException, ParseException {		
		InputStream isMExcel = null;
		try {
			// getStreamData throws IllegalStateException for media that is not binary, and that
			// case is reported to the user as an invalid format.
			isMExcel = mExcel.getStreamData();
		} catch (IllegalStateException ex) {
			Messagebox.show(
					Labels.getLabel("modificacionMasivaPricingEspecificoController.msg.formatoInvalido"),
					Labels.getLabel("modificacionMasivaPricingEspecificoController.erro.title"), 
					Messagebox.OK, Messagebox.ERROR);
			closeWindow();
			return;
		}
		Sheet sheet = null;		
		// The format reported by the upload picks the POI workbook: HSSF for "xls", XSSF for
		// "xlsx". Any other format closes the window without a message, and only the first sheet
		// is ever read.
		if (mExcel.getFormat().equals("xls")) {
			HSSFWorkbook wb = new HSSFWorkbook(isMExcel);
			sheet = wb.getSheetAt(0);			
		} else if (mExcel.getFormat().equals("xlsx")) {
			XSSFWorkbook wb = new XSSFWorkbook(isMExcel);
			sheet = wb.getSheetAt(0);			
		}else {
			closeWindow();
			return;
		}			
		// getLastRowNum is zero-based, so a sheet whose last row is index 10 gives 11, and the
		// loop reads indexes 1 to 10.
		int rows = sheet.getLastRowNum() + 1;
		List<PricingEspecifico> pricingEspecificoToUpdate = new ArrayList<PricingEspecifico>();
		StringBuilder erro = new StringBuilder();		
		// A header that doesn't match the labels stops the whole upload before any row is read or
		// saved.
		if (!validaSheet(sheet)) {
			Messagebox.show(
					Labels.getLabel("modificacionMasivaPricingEspecificoController.msg.planilhaInvalida"),
					Labels.getLabel("modificacionMasivaPricingEspecificoController.erro.title"), 
					Messagebox.OK, Messagebox.ERROR);
			closeWindow();
			return;
		}
		// Row 0 is the header. The loop runs up to the last row number, so rows after gaps are
		// still read.
		for (int r = 1; r < rows; r++) {
			Row row = sheet.getRow(r);			
			// A row is skipped without being counted or reported if it is missing, if its first
			// cell is missing, blank or empty, or if its first cell reads "id alias origem" in any
			// letter case.
			if (row == null || row.getCell(0) == null
					|| (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING && row.getCell(0).getStringCellValue().isEmpty())
					|| (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING && row.getCell(0).getStringCellValue().equalsIgnoreCase("id alias origem"))			
					|| row.getCell(0).getCellType() == Cell.CELL_TYPE_BLANK) {
				continue;
			}
			// Holds the errors of this row only; the row can be saved only if this buffer is still
			// empty at the end.
			StringBuilder erroEntidadeNaoExistente = new StringBuilder();
			// Returns null and appends an error when the id is missing, not numeric or not found,
			// so a non-null result means the id resolved.
			PricingEspecifico pricingEspecifico = getPrincingEspecificoPorRow(row, CELL_ID_PRICING_ESPECIFICO, erroEntidadeNaoExistente);
			Boolean cancelar = isCancelar(row);
			if (!cancelar) { // nao esta cancelando
				// A date that can't be read comes back null with a message already in the buffer,
				// so the row fails even if the other date is good.
				Date dataInicialSimulada = getDatePorRow(row, CELL_DATA_HORA_INICIO_SIMULADO, erroEntidadeNaoExistente);
				Date dataFinalSimulada = getDatePorRow(row, CELL_DATA_HORA_FIM_SIMULADO, erroEntidadeNaoExistente);
				
				// At least one simulated date is required. When only one is given, only that field
				// changes and the other keeps its stored value.
				if (dataInicialSimulada == null && dataFinalSimulada == null) {
					erroEntidadeNaoExistente.append(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraInicioSimulado") + " e "
							+ Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraFimSimulado") + " Não foram informados.\n");
				}else if (pricingEspecifico != null) {
					if(dataInicialSimulada != null) {
						pricingEspecifico.setFechorinicio(dataInicialSimulada);
					}
					if(dataFinalSimulada != null) {
						pricingEspecifico.setFechorfin(dataFinalSimulada);
					}					
				}
			} else {
				registrosCancelados++;				
			}			
			// A row with any error is listed in the report with its one-based number and is not
			// saved. A row without errors always has a record, because every null return from
			// getPrincingEspecificoPorRow appends an error. It is saved as active unless its
			// cancel cell is filled, and a cancelled row keeps its stored dates.
			if (!erroEntidadeNaoExistente.toString().isEmpty()) {
				String descricaoErro = "Linha " + (row.getRowNum() + 1) + ": \n";
				log.info("Erro: \n" + descricaoErro);
				erro.append(descricaoErro);
				erro.append(erroEntidadeNaoExistente.toString());
			} else {
				pricingEspecifico.setActivo(!cancelar);
				pricingEspecificoToUpdate.add(pricingEspecifico);
			}			
		}		
		// Updates run one at a time after all rows are read. A BusinessException stops the loop,
		// so later records are neither saved nor counted, and the report is still sent.
		try {
			for (PricingEspecifico pricingEspecifico : pricingEspecificoToUpdate) {
				atualizar(pricingEspecifico);
			}
		} catch (BusinessException e) {			
			e.printStackTrace();			
		}
		// The report file is named after the logged user and the current time in milliseconds. It
		// is sent to the browser as RetornoModMasivaPricingEspecifico.txt and then deleted. With 3
		// saved and 1 cancelled, its first line reads "3 <saved label> <cancelled label 1> 1
		// <cancelled label 2>", and the error block follows only when a row failed.
		String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_retorno";
		File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
		FileOutputStream fos = new FileOutputStream(fNomeArquivo);
		StringBuilder textoFinal = new StringBuilder();
		textoFinal.append(registrosAlterados + " ");
		textoFinal.append(Labels.getLabel("modificacionMasivaAliasTarifasController.msg.registroSalvos")); 
		textoFinal.append(" " + Labels.getLabel("modificacionMasivaPricingEspecificoController.msg.registrosCancelados1") + " "
				+ registrosCancelados + " " + Labels.getLabel("modificacionMasivaPricingEspecificoController.msg.registrosCancelados2")+"\n");
		if (!erro.toString().isEmpty()) {
			textoFinal.append("--------------- ERRORS ----------------\n");
			textoFinal.append(erro.toString());
			textoFinal.append("\n---------------------------------------\n");
		}		
		fos.write(textoFinal.toString().getBytes());
		fos.close();
		InputStream is = null;
		is = new FileInputStream(fNomeArquivo);
		Filedownload.save(is, "application/txt", "RetornoModMasivaPricingEspecifico.txt");
		fNomeArquivo.delete();
		closeWindow();
	}

	/**
	 * The counter goes up only when actualizacion returns without throwing.
	 */
	private void atualizar(PricingEspecifico pricingEspecifico) throws BusinessException {		
		pricingEspecificoService.actualizacion(pricingEspecifico);
		registrosAlterados++;
	}

	/**
	 * Reads a numeric cell as a spreadsheet date, and a text cell in the pattern dd/MM/yyyy
	 * HH:mm:ss. A missing or empty cell gives null with no error. Unreadable content gives null
	 * and appends a message with the column label and the zero-based row number.
	 */
	private Date getDatePorRow(Row row, int numeroCell, StringBuilder erro) throws ParseException {
		Cell cell = row.getCell(numeroCell);
		String nome = getNomeCell(numeroCell);
		Date date = null;
		try {
			if (cell == null) {
				return null;
			} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
				date = cell.getDateCellValue();
			} else {
				if (cell.getStringCellValue() != null && !cell.getStringCellValue().isEmpty()) {
					DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					date = format.parse(cell.getStringCellValue());					
				}else {
					return null;
				}
			}			
		} catch (ParseException ex) {
			erro.append("Coluna '" + nome + "' da linha " + row.getRowNum() + " esta fora do formato.\n");
			return null;
		} catch (IllegalStateException ex) {
			erro.append("Coluna '" + nome + "' da linha " + row.getRowNum() + ". Tipo da coluna divergente com dado informado. Ex.: Número no lugar do texto\n");
			return null;
		} catch (Exception ex) {
			erro.append("Coluna '" + nome + "' da linha " + row.getRowNum() + ". Erro desconhecido\n");
			return null;
		}
		return date;
	}

	/**
	 * Any non-empty text in the cancel column means cancel, whatever it says. A numeric cell there
	 * is read as its text.
	 */
	private Boolean isCancelar(Row row) {
		Cell cell = row.getCell(CELL_CANCELAR);
		return (cell != null && cell.toString() != null && !cell.toString().isEmpty()) ? true : false;
	}
	
	/**
	 * The id cell must be numeric. Its value goes through BigDecimal and is cut to an int, so both
	 * 42.0 and 42.9 look up record 42. A text cell throws IllegalStateException, which is reported
	 * as out of format.
	 */
	private PricingEspecifico getPrincingEspecificoPorRow(Row row, int numeroCell, StringBuilder erro) {
		Cell cell = row.getCell(numeroCell);
		String nome = getNomeCell(numeroCell);
		if (cell == null) {
			erro.append("Coluna '" + nome + "' da linha " + row.getRowNum() + " esta vazia.");
			return null;
		}
		BigDecimal bdId;
		try {
			bdId = new BigDecimal(cell.getNumericCellValue());
		} catch (IllegalStateException ex) {
			erro.append("Coluna '" + nome + "' da linha " + row.getRowNum() + " esta fora do formato.\n");
			return null;
		}
		Integer idPricingEspecifico = bdId.intValue();
		PricingEspecifico pricingEspecifico = pricingEspecificoService.obtenerID(idPricingEspecifico.longValue());		
		if (pricingEspecifico == null) {
			erro.append(nome + " : " + idPricingEspecifico + " não existe.\n");
		}
		return pricingEspecifico;		
	}
	
	/**
	 * Maps a column position to its localized label, which serves as the expected header text and
	 * in error messages; an unknown position gives an empty string.
	 */
	private String getNomeCell(int num) {
		String nome = "";
		switch (num) {
		case CELL_ID_PRICING_ESPECIFICO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblIdPricingEspecifico");
			break;
		case CELL_NOME_PRICING_ESPECIFICO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblNomePricingEspecifico");
			break;
		case CELL_SERVICO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblServico");
			break;
		case CELL_CANAL_VENDA:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblCanalVenda");
			break;
		case CELL_TIPO_PASSAGEIRO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblTipoPassageiro");
			break;
		case CELL_TIPO_CLASSE:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblTipoClasse");
			break;
		case CELL_MARCA:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblMarca");
			break;
		case CELL_ORIGEM:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblOrigem");
			break;
		case CELL_DESTINO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDestino");
			break;
		case CELL_DATA_HORA_INICIO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraInicio");
			break;
		case CELL_DATA_HORA_INICIO_SIMULADO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraInicioSimulado");
			break;
		case CELL_DATA_HORA_FIM:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraFim");
			break;
		case CELL_DATA_HORA_FIM_SIMULADO:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraFimSimulado");
			break;
		case CELL_CANCELAR:
			nome = Labels.getLabel("modificacionMasivaPricingEspecificoController.lblCancelar");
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
	/**
	 * Accepts the sheet only if header row 0 has all 14 cells and each cell's text equals its
	 * column's label from getNomeCell, so a header in another language or column order is
	 * rejected.
	 */
	private Boolean validaSheet(Sheet sheet) { 
		Row header = sheet.getRow(0);
		Cell cell0 = header.getCell(CELL_ID_PRICING_ESPECIFICO);
		Cell cell1 = header.getCell(CELL_NOME_PRICING_ESPECIFICO);
		Cell cell2 = header.getCell(CELL_SERVICO);
		Cell cell3 = header.getCell(CELL_CANAL_VENDA);
		Cell cell4 = header.getCell(CELL_TIPO_PASSAGEIRO);
		Cell cell5 = header.getCell(CELL_TIPO_CLASSE);
		Cell cell6 = header.getCell(CELL_MARCA);
		Cell cell7 = header.getCell(CELL_ORIGEM);
		Cell cell8 = header.getCell(CELL_DESTINO);
		Cell cell9 = header.getCell(CELL_DATA_HORA_INICIO);
		Cell cell10 = header.getCell(CELL_DATA_HORA_INICIO_SIMULADO);
		Cell cell11 = header.getCell(CELL_DATA_HORA_FIM);
		Cell cell12 = header.getCell(CELL_DATA_HORA_FIM_SIMULADO);
		Cell cell13 = header.getCell(CELL_CANCELAR);
		if (cell0 != null && cell1 != null && cell2 != null && cell3 != null && cell4 != null 
				&& cell5 != null && cell6 != null && cell7 != null && cell8 != null && cell9 != null 
				&& cell10 != null && cell11 != null && cell12 != null && cell13 != null && 
				(cell0.toString().equals(getNomeCell(CELL_ID_PRICING_ESPECIFICO)) && cell1.toString().equals(getNomeCell(CELL_NOME_PRICING_ESPECIFICO))
						&& cell2.toString().equals(getNomeCell(CELL_SERVICO)) && cell3.toString().equals(getNomeCell(CELL_CANAL_VENDA))
						&& cell4.toString().equals(getNomeCell(CELL_TIPO_PASSAGEIRO)) && cell5.toString().equals(getNomeCell(CELL_TIPO_CLASSE))
						&& cell6.toString().equals(getNomeCell(CELL_MARCA)) && cell7.toString().equals(getNomeCell(CELL_ORIGEM))
						&& cell8.toString().equals(getNomeCell(CELL_DESTINO)) && cell9.toString().equals(getNomeCell(CELL_DATA_HORA_INICIO))
						&& cell10.toString().equals(getNomeCell(CELL_DATA_HORA_INICIO_SIMULADO)) && cell11.toString().equals(getNomeCell(CELL_DATA_HORA_FIM))
						&& cell12.toString().equals(getNomeCell(CELL_DATA_HORA_FIM_SIMULADO)) && cell13.toString().equals(getNomeCell(CELL_CANCELAR)))) {
			return true;
		} else { 
			return false;
		}
	} 

}
