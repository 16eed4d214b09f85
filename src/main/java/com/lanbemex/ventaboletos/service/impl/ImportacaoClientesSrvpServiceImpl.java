/*
 * Imports customer records into the customer store from either a comma-separated text reader or
 * the first sheet of an xls/xlsx workbook, creating or updating a Cliente and its loyalty-card
 * links for each Empresa passed in. In the text path, lerArquivo splits each line and hands the
 * fields to salvarClientes, which looks the customer up by loyalty number for each company. In the
 * spreadsheet path, lerArquivoExcel first resolves the CPF and RG identification types and checks
 * the header row with validaSheet. It then builds a ClienteExcelVo from columns 0 to 16 of each
 * row, filters it with validaDadosPlanilha and passes it to salvarClienteExcel. That method
 * matches an existing customer by document, then by loyalty number, and merges the loyalty links
 * and the address before inserting or updating. Both paths return a String array of summary text
 * and error text, with running tallies of inserted, updated and, for spreadsheets, skipped
 * customers.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.passageirofrequente.vo.ClienteExcelVo;
import com.lanbemex.ventaboletos.service.ClienteService;
import com.lanbemex.ventaboletos.service.ImportacaoClientesSrvpService;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.brazilutils.br.cpfcnpj.Cpf;
import org.brazilutils.validation.ValidationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;

/**
 * Spring service bean registered under this name; it holds no per-import state in fields, so all
 * counters and error text live in local variables of each call.
 */
@Service("importacaoClientesSrvpService")
public class ImportacaoClientesSrvpServiceImpl implements ImportacaoClientesSrvpService {
		
	/**
	 * Regex for any character outside 7-bit ASCII; validaSheet strips these from header cell text,
	 * never from the label, before comparing, so for example a non-breaking space in a header cell
	 * is removed and the comparison sees only the ASCII part of the cell.
	 */
	private static final String ESPACO_CARACTERE_ASCII = "[^\\x00-\\x7F]";
	
	/**
	 * Used only by lerArquivoExcel to load every identification type and pick out CPF and RG.
	 */
	@Autowired
	TipoIdentificacionService tipoIdentificacionService;
	
	/**
	 * Provides the lookups (by loyalty number, with or without company, and by document) and the
	 * persistence calls: suscribir for new customers and actualizacion for existing ones.
	 */
	@Autowired
	private ClienteService clienteService;
	
	private static final Logger log = Logger.getLogger(ImportacaoClientesSrvpServiceImpl.class);

	/**
	 * Text import: each line's fields are read as position 0 loyalty number, 1 name and 3
	 * identification number, and processed against every company in the list. Element 0 of the
	 * result is the summary and element 1 is the error text, except on a generic exception (see
	 * below).
	 */
	@Override
	public String[] lerArquivo(Reader arquivo, List<Empresa> empresas) {
		String linha = null;
		// Counts lines completed so far, so inside the catch blocks it is the zero-based number of
		// the line that failed.
		Integer index = 0;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();
		// Per-line result from salvarClientes: [inserted, updated].
		Integer[] gravados;
		Integer inseridos = 0;
		Integer atualizados = 0;
    	try {
    		BufferedReader leitor = new BufferedReader(arquivo);
    		
            while ((linha = leitor.readLine()) != null) {
            	 // Quotes are removed before splitting, so a line like "123","ANA",x,"999" becomes
            	 // the fields 123, ANA, x, 999.
            	 String[] dados = linha.replace("\"", "").split(",");
            	gravados = salvarClientes(dados, empresas);
            	// Totals are summed over every company, so one line can add to both counts when it
            	// is new for one company and already known for another.
            	inseridos = gravados[0] + inseridos;
            	atualizados = gravados[1] + atualizados;
                
                index++;
            }
            
            // Closing the BufferedReader also closes the Reader it wraps.
            leitor.close();
            
            // The total is inserted plus updated across companies, while index is the number of
            // lines, so with two companies and three new lines the text reads "Gravados 6 clientes
            // de 3".
            qtdeGravados.append("Gravados ")
	             .append(inseridos + atualizados)
	             .append(" clientes de ")
	             .append(index)
	             .append(" importados.\n");
	            qtdeGravados.append("Atualizados ")
	             .append(atualizados)
	             .append(" clientes.\n");
	            qtdeGravados.append("Inseridos ")
	             .append(inseridos.intValue())
	             .append(" novos clientes.");
            
        } catch (ArrayIndexOutOfBoundsException ex) {
            log.error(ex);
            String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
            erros.append(msg);
            String[] resultado = {"Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString()};
    		return resultado;

        } catch (Exception e) {
        	// Here index is appended as it stands, which is the number of lines completed before
        	// the failure.
        	erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ");
        	// This reports the cause two levels deep when there is one, else the exception itself.
        	erros.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
        	log.error(e);
        	// This path returns a one-element array, so a caller that reads element 1 must check
        	// the length first.
        	String[] resultado = {e.toString()};
    		return resultado;
        }
		
		String[] resultado = {qtdeGravados.toString(), erros.toString()};
		return resultado;
	}
	
	/**
	 * For each company, the customer is looked up by loyalty number (field 0) together with that
	 * company. If none is found, a new Cliente is built with the upper-cased name and field 3 as
	 * identification one, plus an active card numbered with field 0 and one ClienteFidelidad
	 * linking it to that company, and it is saved with suscribir. If one is found, only the name
	 * and identification one are overwritten and actualizacion is called. Fewer than four fields
	 * raises ArrayIndexOutOfBoundsException to the caller.
	 */
	@Override
	public Integer[] salvarClientes(String[] cliente, List<Empresa> empresas) throws Exception {
		// Quotes are stripped again because this public method can be called directly with
		// unprocessed fields.
		String nomeCliente = cliente[1].replace("\"", "").toUpperCase();
		Integer inseridos = new Integer(0);
		Integer atualizados = new Integer(0);
		Integer[] gravados = {0,0};
        // Each company is handled on its own, so the same fields can produce an insert for one
        // company and an update for another.
        for(Empresa e : empresas){
        	Cliente clienteGravar = clienteService.buscarPorNumeroFidelidade(cliente[0],e);
        	if(clienteGravar == null) {
        		clienteGravar = new Cliente();
    			clienteGravar.setNombcliente(nomeCliente);
    			clienteGravar.setNumIdentificaUno(cliente[3]);
    			
    			TarjetaFidelidad tarjetaFidelidad = new TarjetaFidelidad();
    			tarjetaFidelidad.setActivo(Boolean.TRUE);
	    		tarjetaFidelidad.setFecmodif(Calendar.getInstance().getTime());
	    		// Requires a logged-in user; the audit user id on the card and on the link comes
	    		// from UsuarioLogado.
	    		tarjetaFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    		tarjetaFidelidad.setNumTarjeta(cliente[0]);//verificar numeracao
	    			
	    			List<ClienteFidelidad> ls = new ArrayList<ClienteFidelidad>();
	    			
	    			ClienteFidelidad clienteFidelidad = new ClienteFidelidad();
	    			clienteFidelidad.setTarjetaFidelidad(tarjetaFidelidad);
	    			clienteFidelidad.setActivo(Boolean.TRUE);
	    			clienteFidelidad.setFecmodif(Calendar.getInstance().getTime());
	    			clienteFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    			// Both sides of the association are set before the save: the link points at
	    			// the new customer and the customer's list holds the link.
	    			clienteFidelidad.setCliente(clienteGravar);
	    			clienteFidelidad.setEmpresa(e);
	    			ls.add(clienteFidelidad);
	    			clienteGravar.setListClienteFidelidad(ls);
	    			clienteService.suscribir(clienteGravar);
	        		inseridos++;
	        		gravados[0] = gravados[0] + inseridos;
	        	} else {
	        		clienteGravar.setNombcliente(nomeCliente);
	        		clienteGravar.setNumIdentificaUno(cliente[3]);
	        		clienteService.actualizacion(clienteGravar);
	        		atualizados++;
	        		gravados[1] = gravados[1] + atualizados;
	        	}
        }
        return gravados;
	}

	/**
	 * Spreadsheet import: reads only the first sheet, treats row 0 as a header that must pass
	 * validaSheet, and then processes rows 1 onward. Validation failures are written to the error
	 * text, while save failures are only logged, and the loop continues in both cases. Returns
	 * [summary, errors] on every path that reaches the header check.
	 */
	@Override
	public String[] lerArquivoExcel(Media arquivo, List<Empresa> empresas) {
		
		// Matches descriptions case-insensitively against "cpf" and "rg"; if either type is absent
		// from the list, its variable stays null and that null is what gets stored as the
		// customer's identification type.
		List<TipoIdentificacion> lsTipoIdentificacion = tipoIdentificacionService.obtenerTodos();
		TipoIdentificacion tipoIdentificacionUno = null;
		TipoIdentificacion tipoIdentificacionDoos = null;
		
		
		for (TipoIdentificacion t : lsTipoIdentificacion) {
			if(t.getDesctipo().equalsIgnoreCase("cpf")){
				tipoIdentificacionUno = t;
			}else if(t.getDesctipo().equalsIgnoreCase("rg")){
				tipoIdentificacionDoos = t;
			}
			
			// Stops scanning as soon as both types are found, since later entries cannot change
			// the result.
			if(tipoIdentificacionUno != null && tipoIdentificacionDoos != null){
				break;
			}
		}
		
		// Read from the custom properties only after the header passes, then handed to
		// salvarClienteExcel for each row.
		Boolean usaCPFComoFidelidade = false;
		
		// Starts at 1 because row 0 is the header; it is also the value that error messages refer
		// to.
		Integer index = 1;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();
		Integer inseridos = 0;
		Integer atualizados = 0;
		Integer desconsiderados = 0;
    	InputStream in = arquivo.getStreamData();

    	// Holds the Sheet from either workbook type. If the format is neither xls nor xlsx, or the
    	// workbook fails to open, it stays null and the getLastRowNum call below throws a
    	// NullPointerException that reaches the caller.
    	Object arquivoDoCliente = null;
    	
    	// The format string is compared exactly, so only the lower-case extensions xls and xlsx
    	// are recognised.
    	if(arquivo.getFormat().equals("xls")){
    		try {
				HSSFWorkbook wb = new HSSFWorkbook(in);
				arquivoDoCliente = wb.getSheetAt(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}else if(arquivo.getFormat().equals("xlsx")){
    		try {
				XSSFWorkbook wb = new XSSFWorkbook(in);
				arquivoDoCliente = wb.getSheetAt(0);
			} catch (IOException e) {
				log.error("", e);
			}
    	}

    	// This counts the rows up to the last one, including the header row. Row 0 is the header and is
    	// checked by validaSheet, so data rows run from 1 to rows-1.
    	int rows = ((Sheet)arquivoDoCliente).getLastRowNum() + 1; // No of rows
    	log.info(String.format("Quantidade cliente:%s", rows));
    	
    	// The header check happens before any data row is read, so a file with a wrong header
    	// imports nothing and returns only the structure error.
    	if(validaSheet((Sheet) arquivoDoCliente)){
    		usaCPFComoFidelidade = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.USA_CPF_COMO_FIDELIDADE.getDescricao());
    		log.info(String.format("usaCPFComoFidelidade:%s", usaCPFComoFidelidade));
    		try {
	            for (index = 1; index < rows; index++) {
	            	
	            	 log.info(String.format("index cliente:%s", index));
	                 // POI returns null for rows that were never created in the file; such rows
	                 // are skipped, but they still count in the final "de N importados" figure.
	                 Row row = ((Sheet) arquivoDoCliente).getRow(index);
	                 
	                 if (row != null){
	                	 
	                	 // The iterator yields only cells that exist in the row, so a blank cell
	                	 // that was never created leaves its field unset (null) in the value
	                	 // object, and columns beyond 16 fall through the switch.
	                	 Iterator<Cell> cellIterator = row.cellIterator();
	                	 
	                	 ClienteExcelVo cliente = new ClienteExcelVo();
	                	 
		                while (cellIterator.hasNext()) 
		                {
		                    Cell cell = cellIterator.next(); 
		                    
		                    // The column positions follow the same order that validaSheet checks
		                    // against the header labels.
		                    switch(cell.getColumnIndex()) {
		                    	case 0:
		                    		try{
			                            // A numeric cell is rounded to a whole number, e.g.
			                            // 12345.0 gives "12345". A text cell has its spaces
			                            // removed and is parsed as a Long, so "00 123" becomes
			                            // "123" and leading zeros are lost. Text that does not
			                            // parse leaves the loyalty number unset and adds a line to
			                            // erros.
			                            if(cell.getCellType()==Cell.CELL_TYPE_NUMERIC) {
			                            	cliente.setNumfidelidade(new Long(Math.round(cell.getNumericCellValue())).toString());
			                            }else if(StringUtils.isNotBlank(cell.getStringCellValue())){
			            					
			                            	try {
			                            		
			            						cliente.setNumfidelidade(new Long(cell.getStringCellValue().trim().replaceAll(" ", "")).toString());
			            						
			            					} catch (NumberFormatException e) {
			            						
			            						cliente.setTelefone("");
			            						erros.append(cliente.getNumfidelidade() + " - Numero de Telefone incorreto: " + cell.getStringCellValue().trim().replaceAll(" ", "").toString());
			            						erros.append("\n");
			            					}
			                            }
		                            }catch(Exception e){
		                            	log.error("Erro na gravação do registro. Favor revisar", e);
		                            }
		                           break;
		                        case 1:
		                        	// Forcing the string type lets getStringCellValue read cells
		                        	// that Excel stored as numbers, which would otherwise throw.
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setNome(cell.getStringCellValue());
		                           break;
		                        case 2:
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                        	cliente.setTipodoc(cell.getStringCellValue());
		                           break;
		                           
		                        // The same text feeds numerodoc, cpf and rg. validaDadosPlanilha
		                        // may later clear cpf when the text is not a valid CPF, while rg
		                        // keeps the raw text, so such a document is still saved as
		                        // identification two.
		                        case 3:
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                        	
		                        	String numDocString = null;
		                        	
		                        	numDocString = cell.getStringCellValue();
		                        	
		                        	cliente.setNumerodoc(numDocString);
		                        	cliente.setCpf(numDocString);
		                        	cliente.setRg(numDocString);										
		                           break;
		                           
		                        // Birth date is accepted only as six characters, either text or a
		                        // six-digit number, parsed with DateUtil.ddMMaa_sembarra and
		                        // rewritten with DateUtil.ddMMaa_anodoisdigitos. A numeric cell
		                        // loses a leading zero when rounded, e.g. 050190 becomes 50190
		                        // (five digits) and is rejected, so such dates must be typed as
		                        // text.
		                        case 4:
		                            
		                            String dt = null;
		                            
		                            try{
		                            	if(cell.getCellType()==Cell.CELL_TYPE_STRING && cell.getStringCellValue().length() == 6){
		                            		dt = DateUtil.getStringDate(DateUtil.getDateFromString(cell.getStringCellValue(), DateUtil.ddMMaa_sembarra), DateUtil.ddMMaa_anodoisdigitos);
		                            		cliente.setNascimento(dt);
		                            	}else if(cell.getCellType()==Cell.CELL_TYPE_NUMERIC){
		                            		String dataString = new Long(Math.round(cell.getNumericCellValue())).toString();
		                            		if(dataString != null && dataString.length() == 6){
		                            			Date data = DateUtil.getDateFromString(dataString, DateUtil.ddMMaa_sembarra);
			                            		dt = DateUtil.getStringDate(data, DateUtil.ddMMaa_anodoisdigitos);
			                            		cliente.setNascimento(dt);
		                            		}else{
		                            			cliente.setNascimento(null);
			                            		erros.append(cliente.getNumfidelidade() + " - Data Nascimento formato incorreto: " +  new Long(Math.round(cell.getNumericCellValue())).toString());
												erros.append("\n");
		                            		}
		                            	}else{
		                            		cliente.setNascimento(null);
		                            		erros.append(cliente.getNumfidelidade() + " - Data Nascimento formato incorreto: " + cell.getStringCellValue().trim().replaceAll(" ", "").toString());
											erros.append("\n");		                            		
		                            	}
		                            	
		                            }catch(Exception e){
		                            	cliente.setNascimento(null);
		                            	erros.append(cliente.getNumfidelidade() + " - Data Nascimento formato incorreto: " + cell.getStringCellValue().trim().replaceAll(" ", "").toString());
										erros.append("\n");
		                            }
		        
		                           break;                       
		                        case 5: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                        	cliente.setNacionalidade(cell.getStringCellValue());
		                           break;
		                        case 6: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setPaisresidencia(cell.getStringCellValue());
		                           break;      
		                        case 7: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setOcupacao(cell.getStringCellValue());
		                           break;   
		                        case 8: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setSexo(cell.getStringCellValue());
		                           break;        
		                        case 9:
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                        	cliente.setEstadocivil(cell.getStringCellValue());
		                           break;
		                        case 10: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                        	cliente.setEmail(cell.getStringCellValue());
		                           break; 
		                        case 11: 
		                        	try{
			                        	// A numeric phone is rounded to a whole number. A text
			                        	// phone has its spaces removed and must parse as a Long,
			                        	// e.g. "11 98765 4321" gives "11987654321", while "(11)
			                        	// 9876" fails, sets the phone to "" and adds a line to
			                        	// erros.
			                        	if(cell.getCellType()==Cell.CELL_TYPE_NUMERIC){
			                        		cliente.setTelefone(new Long(Math.round(cell.getNumericCellValue())).toString().trim().replaceAll(" ", ""));
			                            }else if(StringUtils.isNotBlank(cell.getStringCellValue())){
			            					
			                            	try {
			                            		
			            						cliente.setTelefone(new Long(cell.getStringCellValue().trim().replaceAll(" ", "")).toString());
			            						
			            					} catch (NumberFormatException e) {
			            						
			            						cliente.setTelefone("");
			            						erros.append(cliente.getNumfidelidade() + " - Numero de Telefone incorreto: " + cell.getStringCellValue().trim().replaceAll(" ", "").toString());
			            						erros.append("\n");
			            					}
			                            }
		                            }catch(Exception e){
		                            	log.error("Erro na gravação do registro. Favor revisar", e);
		                            }
		                           break;
		                        case 12: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setEndereco(cell.getStringCellValue());
		                           break;
		                        case 13: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setCidade(cell.getStringCellValue());
		                           break;
		                        case 14: 
		                        	// Unlike most columns, the type is not forced to string here,
		                        	// so a CEP stored as a number throws inside
		                        	// getStringCellValue, is only logged, and leaves cep unset.
		                        	try{
		                        		cliente.setCep(cell.getStringCellValue());
		                            }catch(Exception e){
		                            	log.error("Erro na gravação do registro. Favor revisar", e);
		                            }
		                           break;
		                        case 15: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setObservacao(cell.getStringCellValue());
		                           break;
		                        case 16: 
		                        	cell.setCellType(Cell.CELL_TYPE_STRING);
		                            cliente.setDesconto(cell.getStringCellValue());
		                           break;

		                    }   
		                }
		                
	                	if(validaDadosPlanilha(cliente, erros)){
	                		log.info(String.format("cliente:%s cpf:%s RG:%s", cliente.getNome(), cliente.getCpf(), cliente.getRg()));
							log.info("enviado para gravação...");
	                		try{
	                			// Returns [inserted, updated, skipped] for this row, each 0 or 1;
	                			// the counts are added to the running totals.
	                			Integer[] gravados = salvarClienteExcel(empresas, usaCPFComoFidelidade, cliente, tipoIdentificacionUno, tipoIdentificacionDoos);
	                			
	                            inseridos = gravados[0] + inseridos;
				                atualizados = gravados[1] + atualizados;
				                desconsiderados = gravados[2] + desconsiderados;
			                
			                }catch(Throwable e){
	                            log.error("Erro na gravação do registro. Favor revisar", e);
	                            log.info("continuando importação");
	                        }
	                	}else{
	                		log.info(String.format("cliente:%s cpf:%s", cliente.getNome(), cliente.getCpf()));
							log.info("cliente não validado");
	                		erros.append("\n erro ao gravar o cliente na linha ");
	    		            erros.append(index+1).append(" do arquivo.");
		                }
	              }else{
	            	  log.info("index/row empty");
	              }
	                
			}
	        
			// After the loop index equals rows, so index - 1 is the number of data rows scanned,
			// e.g. a header plus 10 rows gives rows = 11 and reports "de 10"; a header-only sheet
			// reports "de 0".
			qtdeGravados.append("Gravados ")
			             .append(inseridos + atualizados)
			             .append(" clientes de ")
			             .append(index-1)
			             .append(" importados.\n");
			qtdeGravados.append("Desconsiderados ")
			             .append(desconsiderados)
			             .append(" clientes.\n");
			             
			 qtdeGravados.append("Atualizados ")
			             .append(atualizados)
			             .append(" clientes.\n");
			            qtdeGravados.append("Inseridos ")
			             .append(inseridos)
			             .append(" novos clientes.");
    		 String[] resultado = {qtdeGravados.toString(), erros.toString()};
    		 
    		 log.info("importação finalizada");
    		return resultado;
    		
		}catch(ArrayIndexOutOfBoundsException ex){
    		
			ex.printStackTrace();
            String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
            erros.append(msg);
            String[] resultado = {"Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString()};
    		return resultado;

    	}catch (Exception e) {
    		
    		e.printStackTrace();
        	// index is appended as it stands, i.e. the zero-based sheet row that was being
        	// processed.
        	erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ");
        	
        		// This reports the cause two levels deep when there is one, else the exception
        		// itself.
        		erros.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
        	
        	String[] resultado = {"Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString()};
    		return resultado;
    		
        }
    	 }else{
    		 // Returned when validaSheet rejects the header row; no data row has been read at this
    		 // point.
    		 erros.append("A estrutura do arquivo esta com erro ").append("\n");
    		 String[] resultado = {"Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString()};
    		return resultado;
    	 }
	}
	
	/**
	 * Matching order: when cpf is set, look up by document; if that finds customers and
	 * IS_DESCONSIDERA_CLIENTE_NA_BASE is enabled, the row is counted as skipped and nothing is
	 * saved, otherwise the first match is updated. With no document match, the lookup falls back
	 * to the loyalty number alone, without a company. When both lookups fail, a new Cliente is
	 * inserted. Loyalty links and the address are merged before the save.
	 */
	private Integer[] salvarClienteExcel(List<Empresa> empresas, Boolean usaCPFComoFidelidade, ClienteExcelVo cliente , TipoIdentificacion tipoIdentificacionUno, TipoIdentificacion tipoIdentificacionDoos) 
			throws ParseException
	{
		Integer inseridos = new Integer(0);
		Integer atualizados = new Integer(0);
		Integer desconsiderados = new Integer(0);
		
		Integer[] gravados = {0,0,0};
		Cliente clienteGravar = new Cliente();
		List<Cliente> lsCliente = null;
		
		if(StringUtils.isNotEmpty(cliente.getCpf()))
			lsCliente = clienteService.buscarPorDocumento(cliente.getCpf());
		
		//Caso exista o CPF, a alteracao so pode ser efetuada se o parametro de customizacao estiver desabilitado
		if(lsCliente != null && !lsCliente.isEmpty()){
			if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_DESCONSIDERA_CLIENTE_NA_BASE.getDescricao())){
				desconsiderados = desconsiderados + 1;
				gravados[2] = gravados[2] + desconsiderados;
				return gravados;
			}else{//atualizacao de cliente, pegar o 1.
				clienteGravar = lsCliente.get(0);
			}
		}else{
			// This branch also runs when cpf was cleared by validation, because lsCliente then
			// stays null.
			Cliente clienteGravarAux = clienteService.buscarPorNumeroFidelidade(cliente.getNumfidelidade());
			
			if(clienteGravarAux != null){
				clienteGravar = clienteGravarAux;
			}
		}
		
		// Must run before the save so that new or reactivated links go out together with the
		// customer.
		this.criarFidelidadesTodasEmpresas(clienteGravar, empresas, cliente);
		
		//inicio o cadastro
		clienteGravar.setFecnacimiento(StringUtils.isEmpty(cliente.getNascimento()) ? null : retornaDate(cliente.getNascimento()));
		
		// These fields are overwritten on update even when the spreadsheet value is null, so a
		// missing cell clears what was stored before.
		clienteGravar.setDesccorreo(cliente.getEmail());
		clienteGravar.setNombcliente(cliente.getNome());
		clienteGravar.setNumfax(cliente.getFax());
		clienteGravar.setNumtelefono(cliente.getTelefone());
		clienteGravar.setNumtelefonodos(cliente.getCelular());
		clienteGravar.setIndsexo(cliente.getSexo());
		
		// Set even when validation cleared the CPF, in which case identification one becomes null
		// while its type stays the CPF type.
		clienteGravar.setNumIdentificaUno(cliente.getCpf());
		clienteGravar.setTipoIdentificacionUno(tipoIdentificacionUno);
		
		// rg holds the raw column-3 text, so identification two is only replaced when that text is
		// non-empty.
		if (!StringUtils.isEmpty(cliente.getRg())) {
			clienteGravar.setNumIdentificaDos(cliente.getRg());
			clienteGravar.setTipoIdentificacionDos(tipoIdentificacionDoos);
		}
		
		this.setDirecion(clienteGravar, cliente);
		
		// A null id means the customer was never saved; only in that case is the registration date
		// stamped and suscribir used.
		if(clienteGravar.getClienteId() == null){
			
			clienteGravar.setFecCadastro(new Date());
			
			clienteService.suscribir(clienteGravar);
    		inseridos++;
    		gravados[0] = gravados[0] + inseridos;
		}else{
			clienteService.actualizacion(clienteGravar);
    		atualizados++;
    		gravados[1] = gravados[1] + atualizados;
		}
		
		return gravados;
	}
		
	/**
	 * Leaves the customer with exactly one address: it reuses the first existing address when
	 * there is one (keeping its identity for the update), otherwise a new one, and fills it from
	 * the value object. The old list is replaced by a one-element list, so any further addresses
	 * in it are no longer referenced by the customer.
	 */
	private void setDirecion(Cliente c, ClienteExcelVo cExcel) {
		
		List<ClienteDireccion> lsDirecion = new ArrayList<ClienteDireccion>();
		
		ClienteDireccion direccion = new ClienteDireccion();
		
		if(c.getLsClienteDireccion() != null && !c.getLsClienteDireccion().isEmpty() && c.getLsClienteDireccion().get(0) != null){
			
			direccion = c.getLsClienteDireccion().get(0);
			// Taking the entry out of the old list before the new list is attached keeps the
			// reused address from being held by both lists.
			c.getLsClienteDireccion().remove(0);
		}
			
		direccion.setDesestado(cExcel.getEstado());
		direccion.setDesciudad(cExcel.getCidade());
		direccion.setDesccolonia(cExcel.getBairro());
		direccion.setDesccalle(cExcel.getEndereco());
		direccion.setActivo(true);
		direccion.setClienteId(c);
		
		lsDirecion.add(direccion);
		
		c.setLsClienteDireccion(lsDirecion);
		
	}

	/**
	 * Ensures an active loyalty link for every company in the list. For an unsaved customer, it
	 * builds a fresh list with one new link per company. For a saved customer that has links, it
	 * reactivates the link and card that match each company by Empresa.equals, leaving the card
	 * number unchanged, and adds a new link for any company with no match. For a saved customer
	 * with no links, it adds one per company. Links for companies not in the list are left
	 * untouched.
	 */
	private void criarFidelidadesTodasEmpresas(Cliente cliente, List<Empresa> empresas, ClienteExcelVo cExce){
		Boolean achou = false;
		List<ClienteFidelidad> fidelidades = null;
		
		if(cliente.getClienteId() == null){
			fidelidades = new ArrayList<ClienteFidelidad>();
			
			for(Empresa e : empresas){
				fidelidades.add(this.criarFidelidade(e, cExce));
			}
			
			cliente.setListClienteFidelidad(fidelidades);
		}else{
		
			fidelidades = cliente.getListClienteFidelidad();
			
			if(fidelidades != null && !fidelidades.isEmpty()){
				for(Empresa e : empresas){
					
					for(ClienteFidelidad f : fidelidades){
						
						// Only the first matching link per company is reactivated, because of the
						// break.
						if(f.getEmpresa().equals(e)){
							f.setActivo(true);
							f.setFecmodif(new Date());
							
							TarjetaFidelidad tarjetaFidelidad = f.getTarjetaFidelidad();
							
							if(tarjetaFidelidad != null){
								tarjetaFidelidad.setActivo(true);
								tarjetaFidelidad.setFecmodif(new Date());
							}
							
							achou = true;
							break;
						}
					}
					
					if(!achou){
						fidelidades.add(this.criarFidelidade(e, cExce));
					}
					// The flag must be reset for each company; otherwise a match for one company
					// would stop a new link from being created for the next.
					achou = false;
				}
			}else{
				//caso a lista esteja nula ou vazia
				if(fidelidades == null){
					fidelidades = new ArrayList<ClienteFidelidad>();
					cliente.setListClienteFidelidad(fidelidades);
				}
				for(Empresa e : empresas){
					fidelidades.add(this.criarFidelidade(e, cExce));
				}
			}
		}
	}
	
/**
 * Builds an active link for one company together with a new active card numbered with the
 * spreadsheet loyalty number, both stamped with the current time and the logged-in user's id, so a
 * logged-in user is required.
 */
private ClienteFidelidad criarFidelidade(Empresa e, ClienteExcelVo cExcel){
		
		ClienteFidelidad clienteFidelidad = new ClienteFidelidad();
		TarjetaFidelidad tarjetaFidelidad = new TarjetaFidelidad();
		
		tarjetaFidelidad.setNumTarjeta(cExcel.getNumfidelidade());
		tarjetaFidelidad.setActivo(true);
		tarjetaFidelidad.setFecmodif(Calendar.getInstance().getTime());
		tarjetaFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		clienteFidelidad.setEmpresa(e);
		clienteFidelidad.setActivo(true);	
		clienteFidelidad.setFecmodif(Calendar.getInstance().getTime());
		clienteFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		clienteFidelidad.setTarjetaFidelidad(tarjetaFidelidad);
		
		return clienteFidelidad;
	}

/**
 * A row passes only when the column-3 document is non-empty and a name is present. If the document
 * does not parse as a number or is not a valid CPF, cpf is set to null but the row still passes.
 * Rejections append a line prefixed with the loyalty number, which prints as "null" when that is
 * unset.
 */
public Boolean validaDadosPlanilha(ClienteExcelVo cliente, StringBuilder erros){
	
	if(!StringUtils.isEmpty(cliente.getCpf())){
		
//		CPF
		try {
			// Parsing is only a digits check: "529.982.247-25" throws NumberFormatException
			// because of the punctuation and cpf is cleared, while "11111111111" parses but
			// validarCPF rejects it, so cpf is cleared there too.
			Long.parseLong(cliente.getCpf().trim().replace(" ", ""));
			
			if(!validarCPF(cliente.getCpf())){
				cliente.setCpf(null);
			}
		} catch (NumberFormatException e) {
			
			cliente.setCpf(null);
		}catch (Exception e) {
			e.getMessage();
		}
		
		
		// The name check comes after the CPF step, so a row without a name is rejected even when
		// its CPF is valid.
		if(StringUtils.isEmpty(cliente.getNome())){
			erros.append(cliente.getNumfidelidade() + " - O NOME e obrigatório.");
			erros.append("\n");
			return false;
		}
		
//		verifica sexo
		if(!StringUtils.isEmpty(cliente.getSexo())){
			if(cliente.getSexo().equalsIgnoreCase("f") || cliente.getSexo().equalsIgnoreCase("m") 
					|| cliente.getSexo().equalsIgnoreCase("masculino") 
					|| cliente.getSexo().equalsIgnoreCase("feminino")){
				
			}else{
			}
		}
		
		//valida data de nascimento
		if(!StringUtils.isEmpty(cliente.getNascimento()))
			if(cliente.getNascimento().matches("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)")){
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				try{
					dateFormat.parse(cliente.getNascimento());
				}catch (Exception e) {
				}
			}
		
	}else{
		// An empty document rejects the row outright, before any other field is looked at.
		erros.append(cliente.getNumfidelidade() + " - Documento e obrigatório.");
		erros.append("\n");
		return false;
	}
	
	return true;
}

	/**
	 * Checks each existing cell of row 0 against the ZK label for its column, case-insensitively
	 * after stripping non-ASCII characters, and rejects the sheet at the first mismatch. Header
	 * cells that are absent are not checked, and columns after 16 are ignored. Row 0 must exist,
	 * and every header cell checked must hold text.
	 */
	private Boolean validaSheet(Sheet arquivoDoCliente) {
		Row row = arquivoDoCliente.getRow(0);
		
		Iterator<Cell> cellIterator = row.cellIterator();

		while (cellIterator.hasNext()) {

			Cell cell = cellIterator.next();

			switch (cell.getColumnIndex()) {
			case 0:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.numfidelidade")))
					return false;
				break;
			case 1:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.nome")))
					return false;
				break;
			case 2:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.tipodoc")))
					return false;
				break;			
			case 3:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.numerodoc")))
					return false;
				break;
			case 4:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.datanascimento")))
					return false;
				break;
			case 5:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.nacionalidade")))
					return false;
				break;
			case 6:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.paisresidencia")))
					return false;
				break;
			case 7:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.ocupacao")))
					return false;
				break;
			case 8:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.sexo")))
					return false;
				break;
			case 9:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.estadocivil")))
					return false;
				break;
			case 10:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.email")))
					return false;
				break;
			case 11:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.telefone")))
					return false;
				break;
			case 12:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.endereco")))
					return false;
				break;
			case 13:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.cidade")))
					return false;
				break;
			case 14:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.cep")))
					return false;
				break;
			case 15:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.observacao")))
					return false;
				break;
			case 16:
				if(!cell.getStringCellValue().replaceAll(ESPACO_CARACTERE_ASCII, "").equalsIgnoreCase(Labels.getLabel("importarClientesControllerSrvp.HEADERCOLUMN.desconto")))
					return false;
				break;
			}
		}
		return true;
	}

	/**
	 * Parses strictly by the dd/MM/yyyy pattern. SimpleDateFormat is lenient by default, so an
	 * impossible day rolls over: "31/02/1990" becomes 3 March 1990.
	 */
	private Date retornaDate(String date) throws ParseException{
		
		SimpleDateFormat dateFormat;
		
		Date data = null;
		
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		
		data = dateFormat.parse(date);
		
		return data;
	}
	//Verifica se o CPF é valido ----------------------------------------------
	private Boolean validarCPF(String numDoc) 
	{ 
		
		// Returns false for any length other than 11 and for the ten strings made of one repeated
		// digit; otherwise the check-digit test is left to the brazilutils Cpf class. For example,
		// "123" fails the length test before Cpf is ever built.
		try{
			
			if (numDoc.length() != 11 || 
					numDoc.equals("00000000000") || 
					numDoc.equals("11111111111") || 
					numDoc.equals("22222222222") || 
					numDoc.equals("33333333333") || 
					numDoc.equals("44444444444") || 
					numDoc.equals("55555555555") || 
					numDoc.equals("66666666666") || 
					numDoc.equals("77777777777") || 
					numDoc.equals("88888888888") || 
					numDoc.equals("99999999999")) { 
				return false; 
			} 
			
			// The constructor can throw ValidationException for malformed input, which is caught
			// below and treated as invalid.
			Cpf cpf = new Cpf(numDoc);
			
			if(!cpf.isValid())
				return false;
			
		}catch(ValidationException e){
			return false; 
		} 

		return true;
	}
	
}
