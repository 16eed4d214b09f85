/*
 * Updates existing sales points in bulk through a ZK page, saving each one with the sales point
 * service. The button action re-saves every sales point. A failure on one point is logged and the
 * loop moves on. The upload action reads the first sheet of an .xlsx workbook row by row. It uses
 * column 0 to look up matching points, copies each non-blank column into them, and saves each one.
 * Any exception during the upload stops the rest of the sheet and shows an error on the progress
 * label.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.IntegracionException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ColoniaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Label;

@Controller("importarPlanilhaController")
@Scope("prototype")
public class ImportarPlanilhaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private ColoniaService coloniaService; 
	@Autowired
	private CiudadService ciudadService;
	@Autowired
	private EstadoService estadoService;
	@Autowired
	private InstiFinanceiraService instiFinanceiraService;
	
	/**
	 * When checked, sheet row 0 is treated as a header and skipped.
	 */
	private Checkbox chkCabecalho;
	/**
	 * When checked, matched points are re-saved without applying any spreadsheet values.
	 */
	private Checkbox chkTotvs;
	/**
	 * Shows the outcome of the most recent upload.
	 */
	private Label progressLabel;
	
	private static Logger log = Logger.getLogger(ImportarPlanilhaController.class);
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	/**
	 * Both counters start at 1 and are logged before they are incremented, so the first point logs
	 * as 1. After the loop, i is the list size plus one; for example, 3 points end with "Pos:4".
	 */
	public void onClick$btnWs(Event ev) throws InterruptedException {
		int i = 1;
		int qtdOk = 1;
		
		List<PuntoVenta> listpv=puntoVentaService.obtenerTodos();
		int qtdAge = listpv.size();
		log.info("qtd age:" + qtdAge);
		for (PuntoVenta pv : listpv) {
			log.info("pos:("+qtdAge+") " + i++);
			log.info(pv.getPuntoventaId() + " - " + pv.getNumPuntoVenta());
			try {
				atualizarEntidade(pv);
				log.info("qtdOk:" + qtdOk++);
			} catch (IntegracionException e) {
				// The two branches differ only in the log format, and both let the loop carry on
				// with the next point.
				if (e.getLocalizedMessage() != null &&
						e.getLocalizedMessage().startsWith("ERRO ao fazer integracion com a TOTVS")) {
					log.error("erro integra pv: "+pv.getPuntoventaId() + ". Detalhes:" + e.getLocalizedMessage()); 
				} else {
					log.error("erro integra pv: "+pv.getPuntoventaId() + " " + e.getLocalizedMessage());
				}
			} catch (ValidacionCampoException e) {
				log.error("erro valida  pv: "+pv.getPuntoventaId() + ". Detalhes:" + e.getLocalizedMessage());
			}		
		}
			
		log.info("Fim importacao WS. Pos:" + i);
		
		
	}
	
	
	/**
	 * Synchronized on this controller instance only, so two uploads to the same page object run
	 * one after the other.
	 */
	public synchronized void onUpload(UploadEvent event) throws IOException, InterruptedException{
		String nomeArquivo = event.getMedia().getName();
		// Clears the previous result so that a stale message is not shown while this file is
		// processed.
		progressLabel.setValue("");
		
		try{
			InputStream fis = event.getMedia().getStreamData();
			// XSSFWorkbook reads only the OOXML (.xlsx) format, so another format throws here and
			// ends in the catch block.
			XSSFWorkbook book = new XSSFWorkbook(fis);
			XSSFSheet sheet = book.getSheetAt(0);
			log.info(nomeArquivo);
			
			Iterator<Row> itr = sheet.iterator();
			// Loaded once per upload and reused when matching the bank column of every row.
			List<InstiFinanceira> listInstiFinanceira = instiFinanceiraService.obtenerTodos();
			
			while(itr.hasNext()){
				Row row = itr.next();
				String codigo, razonSocial, nombPuntoVenta, endereco, comple, bairro, estado, cep, codMun, 
				ddd, telefone, fax, cgc, inscricao, isento, email, numConta, obs, banco, tipoConta, pessoa,
				agencia, digitoAgencia, digitoConta;
				
				Integer qtAtual = row.getRowNum();
				// Used only for logging; it equals the last row number only when the sheet has no
				// empty rows.
				Integer qtTotal = row.getSheet().getPhysicalNumberOfRows() - 1;
				
				log.info("Row Nº.: " + qtAtual + " de " + qtTotal);
				
				if(chkCabecalho.isChecked() && row.getRowNum() == 0)
					continue;
				
				Iterator<Cell> cellIterator = row.cellIterator();
				
				// Rows with no cells are passed over without a lookup.
				if(cellIterator.hasNext()){
					
					// Column 0 is read as text, a numeric cell too; a missing cell throws and
					// ends the import.
					codigo 			= lerTexto(row.getCell(0));
					// Several points may share the code, and each one receives the same row
					// values; no match means the row changes nothing.
					List<PuntoVenta> listpv=puntoVentaService.buscaPuntoVenta(codigo);
					
					// A missing cell gives "", and the text "NULL" or "S/N" is also turned into
					// "".
					razonSocial	= (row.getCell(1) != null) 		? removeCaracter(lerTexto(row.getCell(1))) 	: "";
					nombPuntoVenta= (row.getCell(2) != null) 	? removeCaracter(lerTexto(row.getCell(2))) 	: "";
					endereco 	= (row.getCell(3) != null) 		? removeCaracter(lerTexto(row.getCell(3))) 	: "";
					comple 		= (row.getCell(4) != null) 		? removeCaracter(lerTexto(row.getCell(4))) 	: "";
					bairro 		= (row.getCell(5) != null) 		? removeCaracter(lerTexto(row.getCell(5))) 	: "";
					estado 		= (row.getCell(6) != null) 		? removeCaracter(lerTexto(row.getCell(6))) 	: "";
					cep 		= (row.getCell(7) != null) 		? removeCaracter(lerTexto(row.getCell(7))) 	: "";
					codMun 		= (row.getCell(8) != null) 		? removeCaracter(lerTexto(row.getCell(8))) 	: "";
					ddd 		= (row.getCell(9) != null) 		? removeCaracter(lerTexto(row.getCell(9))) 	: "";
					telefone 	= (row.getCell(10) != null) 	? removeCaracter(lerTexto(row.getCell(10))) 	: "";
					fax 		= (row.getCell(11) != null) 	? removeCaracter(lerTexto(row.getCell(11))) 	: "";
					cgc 		= (row.getCell(12) != null) 	? removeCaracter(lerTexto(row.getCell(12))) 	: "";
					inscricao 	= (row.getCell(13) != null) 	? removeCaracter(lerTexto(row.getCell(13))) 	: "";
					isento 		= (row.getCell(14) != null) 	? removeCaracter(lerTexto(row.getCell(14))) 	: "";
					email 		= (row.getCell(15) != null) 	? removeCaracter(lerTexto(row.getCell(15))) 	: "";
					obs 		= (row.getCell(16) != null) 	? removeCaracter(lerTexto(row.getCell(16))) 	: "";
					banco 		= (row.getCell(17) != null) 	? removeCaracter(lerTexto(row.getCell(17))) 	: "";
					tipoConta 	= (row.getCell(18) != null) 	? removeCaracter(lerTexto(row.getCell(18))) 	: "";
					pessoa 		= (row.getCell(19) != null) 	? removeCaracter(lerTexto(row.getCell(19))) 	: "";
					agencia 	= (row.getCell(20) != null) 	? removeCaracter(lerTexto(row.getCell(20))) 	: "";
					digitoAgencia = (row.getCell(21) != null) 	? removeCaracter(lerTexto(row.getCell(21))) 	: "";
					numConta 	= (row.getCell(22) != null) 	? removeCaracter(lerTexto(row.getCell(22))) 	: "";
					digitoConta = (row.getCell(23) != null) 	? removeCaracter(lerTexto(row.getCell(23))) 	: "";
				
					for (PuntoVenta pv: listpv){
						
						// Skips all field updates for this point and only saves it again.
						if (chkTotvs.isChecked()) {
							atualizarEntidade(pv); 
							
							continue;
						}
							
						if(StringUtils.isNotBlank(razonSocial)){
							log.info(razonSocial);
							// Names of 40 characters or more are cut to their first 40; for
							// example, a 45-character name keeps characters 0 to 39.
							if(razonSocial.length() >= 40)
								pv.setRazonSocial(razonSocial.substring(0, 40));
							else
								pv.setRazonSocial(razonSocial);
								
						}
						if(StringUtils.isNotBlank(nombPuntoVenta)){
							pv.setNombpuntoventa(nombPuntoVenta);
							log.info(nombPuntoVenta);
						}
						
						if(StringUtils.isNotBlank(endereco)){
							
							// Everything before "Nº" becomes the street; an address with no "Nº"
							// is all street.
							String direcion = (endereco.isEmpty()) ? "" : removeCaracter((endereco.contains("Nº") ? endereco.substring(0, endereco.indexOf("Nº")) : endereco).trim());
							
							// A street that comes out blank clears the stored street instead of
							// keeping the old value.
							if(StringUtils.isNotBlank(removeCaracter(direcion.trim()))){
								pv.setDireccioncalle(direcion);
								log.info(direcion);
							}else{
								pv.setDireccioncalle("");
								log.info(direcion);
							}
						}
						if(StringUtils.isNotBlank(endereco)){
							
							// Everything after the two characters of "Nº" becomes the house
							// number; "S/N" or "NULL" there are blanked by removeCaracter, and an
							// address with no "Nº" has no number.
							String numero= (endereco.isEmpty() || !endereco.contains("Nº")) ? "" : removeCaracter(endereco.substring(endereco.indexOf("Nº") + 2, endereco.length()).trim());
							
							// A blank number clears the stored number, the same way as the street
							// above.
							if(StringUtils.isNotBlank(removeCaracter(numero.trim()))){
								pv.setDireccionnumero(numero);
								log.info(numero);
							}else{
								pv.setDireccionnumero("");
								log.info(numero);
							}
						}
						if(StringUtils.isNotBlank(comple)){
							pv.setCompl(comple);
							log.info(comple);
						}
						
						// se tem estabelecendo colonia, verifica se è preciso criar uma colonia
						if(StringUtils.isNotBlank(bairro) && StringUtils.isNotBlank(codMun) && StringUtils.isNotBlank(estado)){
							List<Estado> estadoBean = estadoService.buscarCveEstado(estado);
							
							if(!estadoBean.isEmpty()){
								List<Ciudad> listCiudad = ciudadService.buscaCodMun(Integer.valueOf(codMun), estadoBean.get(0));
								
								if (!listCiudad.isEmpty()) {
									List<Colonia> listColonia = coloniaService.buscarPorCodMun(listCiudad.get(0), bairro);
									
									if (listColonia.isEmpty()){
										Colonia colonia = new Colonia();
										colonia.setDesccolonia(bairro);
										colonia.setCodpostal("0");
										colonia.setCiudad(listCiudad.get(0));
										colonia.setFecmodif(new Date());
										colonia.setUsuarioId(99);
										colonia.setActivo(true);
										coloniaService.suscribir(colonia);
										pv.setColonia(colonia);
										log.info(colonia.getDesccolonia());
										
									}else{
										pv.setColonia(listColonia.get(0));
										log.info(listColonia.get(0).getDesccolonia());
									}
								}
							}
						}
						
						if(StringUtils.isNotBlank(estado)){

						}
						
						// Long.valueOf keeps zero codes such as "00000000" out of the point.
						// Non-numeric text throws and ends the upload.
						if(StringUtils.isNotBlank(cep) && Long.valueOf(cep) != 0){
							pv.setCodpostal(cep);
							log.info(cep);
						}
						if(StringUtils.isNotBlank(codMun)){
						}
						
						if(StringUtils.isNotBlank(ddd) && StringUtils.isNotBlank(telefone) && telefone.length() >= 8){
							// With ddd "11" and telefone "12345678", the stored value is
							// "(011)1234-5678". Numbers shorter than 8 characters are left
							// unchanged.
							String tel = "(0" + ddd + ")";
							telefone = telefone.substring(0, 4) + "-" + telefone.substring(4, telefone.length());
							tel += telefone;
							pv.setNumtelefonouno(tel);
							log.info(tel);
						}
						
						if(StringUtils.isNotBlank(fax) && fax.length() >= 8){
							// The fax reuses the phone's ddd, so a blank ddd gives a prefix of
							// "(0)".
							String faxTemp = "(0" + ddd + ")";
							fax = fax.substring(0, 4) + "-" + fax.substring(4, fax.length());
							faxTemp += fax;
							pv.setNumfax(faxTemp);
							log.info(faxTemp);
						}
						
						//cnpj
						if(StringUtils.isNotBlank(cgc) && Long.valueOf(cgc) != 0){
							pv.setNumDoCPuntoVenta(cgc);
							log.info(cgc);
						}
						
						if(StringUtils.isNotBlank(inscricao)){
						}
						
						if(StringUtils.isNotBlank(isento)){
						}
						
						if(StringUtils.isNotBlank(email)){
							pv.setDescCorreo(email);
							log.info(email);
						}
						
						if(StringUtils.isNotBlank(obs)){
						}
						
						if(StringUtils.isNotBlank(banco)){
							// Compared with each institution code, ignoring case; the first match
							// wins, and no match leaves the bank unchanged.
							for(InstiFinanceira insti : listInstiFinanceira){
								if(insti.getCodigo() != null && insti.getCodigo().equalsIgnoreCase(banco)){
									pv.getAgenciaId().setInstiFinanceiraId(insti);
									log.info(insti.getNome());
									
									break;
								}
							}
						}
						
						if(StringUtils.isNotBlank(tipoConta)){
							// Only "CORRENTE" and "POUPANCA" change the account type; any other
							// value is just logged.
							if(tipoConta.equalsIgnoreCase("CORRENTE")){
								pv.getAgenciaId().setTipo("C/C");
								
							}else if(tipoConta.equalsIgnoreCase("POUPANCA")){
								pv.getAgenciaId().setTipo("P");
							}
							log.info(tipoConta);
						}
						
						if(StringUtils.isNotBlank(pessoa)){
						}
						
						// Set only when both parts are present; for example, "1234" and "5" give
						// "1234-5".
						if(StringUtils.isNotBlank(agencia) && StringUtils.isNotBlank(digitoAgencia)){
							pv.getAgenciaId().setNumagencia(agencia + "-" + digitoAgencia);
							log.info(agencia + "-" + digitoAgencia);
						}
						if(StringUtils.isNotBlank(numConta)){
							pv.getAgenciaId().setNumconta(numConta);
							log.info(numConta);
						}
						if(StringUtils.isNotBlank(digitoConta)){
							// Keeps a single check digit: "12" becomes "1". The length is tested
							// before trimming, so " 7" still yields "7".
							if(digitoConta.length() > 1)
								pv.getAgenciaId().setDigito(digitoConta.trim().substring(0, 1));
							else
								pv.getAgenciaId().setDigito(digitoConta.trim());
							log.info(digitoConta.trim());
						}
						
						// Each point is saved as soon as its fields are set, and a failure here
						// propagates to the catch block and stops the remaining rows.
						atualizarEntidade(pv);
					}
				}
				log.info("");
			}
			
			// Reached only when every row was processed without an exception.
			progressLabel.setValue("Planilha " + nomeArquivo + " processada com sucesso.");
			log.info("FIM");
		}catch(Exception ie){

			// Covers a bad file, a parse error or a failed save alike; the stack trace goes only
			// to the log.
			progressLabel.setValue("Erro ao processar planilha " + nomeArquivo + ".");
			log.error("",ie);
		}
	}
	
	/**
	 * Turns a case-insensitive exact "NULL" or "S/N" into "" and returns any other string
	 * unchanged. A null argument throws, which is why the callers check the cell first.
	 */
	private String removeCaracter(String car){
		if(car.equalsIgnoreCase("NULL") || car.equalsIgnoreCase("S/N"))
			car = "";
		
		return car;
	}
	
	
	/**
	 * getStringCellValue throws IllegalStateException for numeric or boolean cells. DataFormatter
	 * then renders the value as displayed, so a numeric 12345 gives "12345" rather than "12345.0".
	 */
	private String lerTexto(Cell cell) {
		try {
			return cell.getStringCellValue();
		} catch (IllegalStateException e) {
			return new DataFormatter().formatCellValue(cell);
		}
	}
	
	/**
	 * Both the button action and the upload save through this one call, so the service's
	 * integration and validation errors reach each caller.
	 */
	private void atualizarEntidade(PuntoVenta pv) throws IntegracionException, ValidacionCampoException {
		puntoVentaService.actualizacion(pv);
	}

	/**
	 * Replaces the five injected services with beans looked up by name. The institution service
	 * comes from the bean named "ptovtaBancoService".
	 */
	private void setContext(){
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = appContext;
		
		puntoVentaService = (PuntoVentaService) factory.getBean("puntoVentaService");
		coloniaService = (ColoniaService) factory.getBean("coloniaService");
		instiFinanceiraService = (InstiFinanceiraService) factory.getBean("ptovtaBancoService");
		ciudadService = (CiudadService) factory.getBean("ciudadService");
		estadoService = (EstadoService) factory.getBean("estadoService");
		
	}
	
	
	
	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public ColoniaService getColoniaService() {
		return coloniaService;
	}

	public void setColoniaService(ColoniaService coloniaService) {
		this.coloniaService = coloniaService;
	}

	public CiudadService getCiudadService() {
		return ciudadService;
	}

	public void setCiudadService(CiudadService ciudadService) {
		this.ciudadService = ciudadService;
	}

	public EstadoService getEstadoService() {
		return estadoService;
	}

	public void setEstadoService(EstadoService estadoService) {
		this.estadoService = estadoService;
	}

	public InstiFinanceiraService getInstiFinanceiraService() {
		return instiFinanceiraService;
	}

	public void setInstiFinanceiraService(InstiFinanceiraService instiFinanceiraService) {
		this.instiFinanceiraService = instiFinanceiraService;
	}

	public Checkbox getChkCabecalho() {
		return chkCabecalho;
	}

	public void setChkCabecalho(Checkbox chkCabecalho) {
		this.chkCabecalho = chkCabecalho;
	}

	public Checkbox getChkTotvs() {
		return chkTotvs;
	}

	public void setChkTotvs(Checkbox chkTotvs) {
		this.chkTotvs = chkTotvs;
	}	
	
}
