/*
 * Imports and updates client records from uploaded files, either comma-separated text or the first
 * sheet of an .xls/.xlsx workbook. The spreadsheet readers first check the header row against
 * localized labels. They then copy each data row into a value object by column index and pass it
 * to a save routine, which finds existing clients by document number, merges fields and loyalty
 * records per company, and inserts or updates through ClienteService. There are three sheet
 * layouts: full client, police (name plus RG) and contact update by CPF. Each reader returns a
 * summary of counts in slot 0 and accumulated error text in slot 1, built from per-row Integer
 * arrays of insert, update and skip counts.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.passageirofrequente.vo.ClienteExcelVo;
import com.lanbemex.ventaboletos.passageirofrequente.vo.ClienteExcelVoPorCpf;
import com.lanbemex.ventaboletos.service.ClienteService;
import com.lanbemex.ventaboletos.service.ImportacaoClientesService;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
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
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFSheet;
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

@Service("importacaoClientesService")
public class ImportacaoClientesServiceImpl implements ImportacaoClientesService {

	@Autowired
	private TipoOcupacionService tipoOcupacionService;
	
	@Autowired
	TipoIdentificacionService tipoIdentificacionService;
	
	@Autowired
	private ClienteService clienteService;
	
	private static final Logger log = Logger.getLogger(ImportacaoClientesServiceImpl.class);

	/**
	 * Treats each text line as one client, with fields separated by commas, and hands the fields
	 * to salvarClientes. The first line that throws stops the whole import, so clients from
	 * earlier lines stay saved and later lines are never read.
	 */
	@Override
	public String[] lerArquivo(Reader reader, List<Empresa> empresas) {
		String linha = null;
		// Counts only lines that finished saving. The loop total uses it directly, and the error
		// messages add one to turn it into a 1-based line number.
		Integer index = 0;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();

		Integer inseridos = 0;
		Integer atualizados = 0;

		try {
			BufferedReader leitor = new BufferedReader(reader);
			while ((linha = leitor.readLine()) != null) {
				// Quotes are removed before splitting and there is no quoting logic, so a comma
				// inside a field splits it in two. For example, "123","ANA",x,"999" becomes [123,
				// ANA, x, 999].
				String[] dados = linha.replace("\"", "").split(",");
				Integer[] gravados = salvarClientes(dados, empresas);
				inseridos += gravados[0];
				atualizados += gravados[1];
				index++;
			}
			leitor.close();
			// The saved total is inserts plus updates; index is the number of lines read.
			qtdeGravados.append("Gravados ").append(inseridos + atualizados).append(" clientes de ").append(index)
					.append(" importados.\n");
			qtdeGravados.append("Atualizados ").append(atualizados).append(" clientes.\n");
			qtdeGravados.append("Inseridos ").append(inseridos).append(" novos clientes.");
			// On success the error text is empty, but it is still returned as the second slot.
			String[] resultado = { qtdeGravados.toString(), erros.toString() };

			return resultado;
		} catch (ArrayIndexOutOfBoundsException e) {
			log.error(e);
			String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
			erros.append(msg);
			String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString() };
			return resultado;
		} catch (Exception e) {
			// The second-level cause is reported when there is one; otherwise the exception itself
			// is reported. That includes a plain IOException from readLine.
			erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ")
					.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
			log.error(e);
			// This path returns a one-element array holding only the exception's text.
			return new String[] { e.toString() };
		}
	}

	/**
	 * Field 0 is the loyalty card number, field 1 the name and field 3 the identification number;
	 * field 2 is not read. Each company in the list is handled on its own: an existing client is
	 * looked up by card number within that company and then either created or updated. Slot 0 of
	 * the result grows on inserts and slot 1 on updates.
	 */
	@Override
	public Integer[] salvarClientes(String[] cliente, List<Empresa> empresas) throws Exception {
		// The name is upper-cased and stripped of quotes here as well, so callers that pass raw
		// fields get the same result as lerArquivo.
		String nomeCliente = cliente[1].replace("\"", "").toUpperCase();

		Integer inseridos = new Integer(0);
		Integer atualizados = new Integer(0);

		Integer[] gravados = { 0, 0 };
		for (Empresa e : empresas) {

			// Because the lookup is per company, two companies that both lack this card number
			// produce two separate new Cliente records with the same name.
			Cliente clienteGravar = clienteService.buscarPorNumeroFidelidade(cliente[0], e);

			if (clienteGravar == null) {
				clienteGravar = new Cliente();

				clienteGravar.setNombcliente(nomeCliente);
				clienteGravar.setNumIdentificaUno(cliente[3]);

				TarjetaFidelidad tarjetaFidelidad = new TarjetaFidelidad();
				tarjetaFidelidad.setActivo(true);
				tarjetaFidelidad.setFecmodif(Calendar.getInstance().getTime());
				// Needs a logged-in user in the current context to stamp the creator id.
				tarjetaFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tarjetaFidelidad.setNumTarjeta(cliente[0]);

				List<ClienteFidelidad> ls = new ArrayList<ClienteFidelidad>();

				ClienteFidelidad clienteFidelidad = new ClienteFidelidad();
				clienteFidelidad.setTarjetaFidelidad(tarjetaFidelidad);
				clienteFidelidad.setActivo(true);
				clienteFidelidad.setFecmodif(Calendar.getInstance().getTime());
				clienteFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				// The back-reference to the client is set before suscribir, so the loyalty record
				// is saved already linked to the new client.
				clienteFidelidad.setCliente(clienteGravar);
				clienteFidelidad.setEmpresa(e);
				ls.add(clienteFidelidad);

				clienteGravar.setListClienteFidelidad(ls);

				clienteService.suscribir(clienteGravar);
				inseridos++;
				gravados[0] += inseridos;
			} else {
				clienteGravar.setNombcliente(nomeCliente);
				clienteGravar.setNumIdentificaUno(cliente[3]);
				clienteService.actualizacion(clienteGravar);
				atualizados++;
				gravados[1] += atualizados;
			}
		}
		return gravados;
	}

	/**
	 * Imports full client rows: CPF, RG, name, e-mail, phone, mobile, fax, birth date, sex, street
	 * address, district, city and state, in columns 0 to 12. Rows that fail validation are
	 * reported and skipped. Rows whose save throws are logged and skipped without adding to the
	 * error text.
	 */
	@Override
	public String[] lerArquivoExcel(Media media, List<Empresa> empresas) {

		// Finds the CPF and RG identification types by case-insensitive description and stops once
		// both are found. Any type that is not in the list stays null and is passed on as null.
		List<TipoIdentificacion> lsTipoIdentificacion = tipoIdentificacionService.obtenerTodos();
		TipoIdentificacion tipoIdentificacaoCpf = null;
		TipoIdentificacion tipoIdentificacaoRg = null;
		
		for (TipoIdentificacion t : lsTipoIdentificacion) {
			if (t.getDesctipo().equalsIgnoreCase("cpf")) {
				tipoIdentificacaoCpf = t;
			} else if (t.getDesctipo().equalsIgnoreCase("rg")) {
				tipoIdentificacaoRg = t;
			}
			
			if (tipoIdentificacaoCpf != null && tipoIdentificacaoRg != null) {
				break;
			}
		}
		
		// Decides whether new loyalty cards carry the CPF or the RG (see criarFidelidade).
		Boolean usaCPFComoFidelidade = false;
		// Starts at 1 because row 0 holds the headers checked by validaSheet.
		Integer index = 1;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();

		Integer inseridos = 0;
		Integer atualizados = 0;
		Integer desconsiderados = 0;

		// Only the first sheet of the workbook is read; HSSF handles the .xls format and XSSF
		// handles .xlsx.
		InputStream isMExcel = media.getStreamData();
		Sheet sheet = null;
		if (media.getFormat().equals("xls")) {
			try {
				HSSFWorkbook wb = new HSSFWorkbook(isMExcel);
				sheet = wb.getSheetAt(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if (media.getFormat().equals("xlsx")) {
			try {
				XSSFWorkbook wb = new XSSFWorkbook(isMExcel);
				sheet = wb.getSheetAt(0);
			} catch (IOException e) {
				log.error("",e);
			}
		}

		// The loop bound is the last row index plus one, so blank rows in the middle do not
		// stop the last data rows from being read.
		int rows = sheet.getLastRowNum() + 1;
		log.info(String.format("Quantidade cliente:%s", rows));

		// A header mismatch rejects the whole file before any row is saved.
		if (validaSheet(sheet)) {
			//Verifia se o cliente utiliza o cpf como fidelidade
			
			usaCPFComoFidelidade = ApplicationProperties.getInstance()
					.isCustomHabilitado(CustomEnum.USA_CPF_COMO_FIDELIDADE.getDescricao());
			
			log.info(String.format("usaCPFComoFidelidade:%s", usaCPFComoFidelidade));
			
			try {
				// Missing rows are skipped, but they still advance index, so they count toward the
				// total shown in the summary.
				for (index = 1; index < rows; index++) {
					
					log.info(String.format("index cliente:%s", index));
					Row row = sheet.getRow(index);
					if (row == null) {
						log.info("index/row empty");
						continue;
					}
					// The iterator visits only cells that exist, so empty columns leave the
					// matching value-object fields null.
					Iterator<Cell> cellIterator = row.cellIterator();

					ClienteExcelVo cliente = new ClienteExcelVo();
					while (cellIterator.hasNext()) {

						Cell cell = cellIterator.next();
						switch (cell.getColumnIndex()) {
						case 0:
							// Forcing the cell to text lets a CPF typed as a number be read as a
							// digit string; getStringCellValue on a numeric cell would throw.
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setCpf(cell.getStringCellValue());
							System.out.println(cliente.getCpf());
							break;
						case 1:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setRg(cell.getStringCellValue());
							break;
						case 2:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setNome(cell.getStringCellValue());
							break;
						case 3:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setEmail(cell.getStringCellValue());
							break;
						case 4:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setTelefone(cell.getStringCellValue());
							break;
						case 5:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setCelular(cell.getStringCellValue());
							break;
						case 6:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setFax(cell.getStringCellValue());
							break;
						case 7:
							// A text cell is taken as written. A numeric cell is read as a
							// spreadsheet date and formatted, so a date cell for 5 March 1990
							// becomes "05/03/1990". Any other cell type leaves the value null.
							String dt = null;
							if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								dt = cell.getStringCellValue();
							} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								dt = cell.getDateCellValue() != null
										? new SimpleDateFormat("dd/MM/yyyy").format(cell.getDateCellValue()) : null;
							}
							cliente.setNascimento(dt);
							break;
						case 8:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setSexo(cell.getStringCellValue());
							break;
						case 9:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setEndereco(cell.getStringCellValue());
							break;
						case 10:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setBairro(cell.getStringCellValue());
							break;
						case 11:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setCidade(cell.getStringCellValue());
							break;
						case 12:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setEstado(cell.getStringCellValue());
							break;
						}
					}
					
					log.info(String.format("cliente:%s cpf:%s", cliente.getNome(), cliente.getCpf()));
					
					// The validator adds its own reason to erros; the line message below follows
					// it. index+1 is the spreadsheet's 1-based row, so index 4 is reported as row
					// 5.
					if (validaDadosPlanilha(cliente, erros)) {
						
						log.info("enviado para gravação...");
						
						// Catching Throwable here means one failing row never stops the import,
						// and the row adds nothing to the counts.
						try {
							Integer[] gravados = salvarClienteExcel(empresas, usaCPFComoFidelidade, cliente, tipoIdentificacaoCpf, 
									tipoIdentificacaoRg, false);
							inseridos += gravados[0];
							atualizados += gravados[1];
							desconsiderados += gravados[2];
						} catch (Throwable e) {
							log.error("Erro na gravação do registro. Favor revisar", e);
							log.info("continuando importação");
						}
						
					} else {
						log.info("cliente não validado");
						erros.append("\n erro ao gravar o cliente na linha ");
						erros.append(index + 1).append(" do arquivo.");
					}
				}

				// After the loop index equals rows, so index-1 is the number of data rows,
				// including skipped and invalid ones. For example, if the last row number is 10,
				// then rows is 11, the loop exits at 11, and the summary reports 10.
				qtdeGravados.append("Gravados ").append(inseridos + atualizados).append(" clientes de ").append((index-1))
						.append(" importados.\n");
				qtdeGravados.append("Desconsiderados ").append(desconsiderados).append(" clientes.\n");
				qtdeGravados.append("Atualizados ").append(atualizados).append(" clientes.\n");
				qtdeGravados.append("Inseridos ").append(inseridos).append(" novos clientes.");
				String[] resultado = { qtdeGravados.toString(), erros.toString() };
				log.info("importação finalizada");
				return resultado;
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
				erros.append(msg);
				String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.",
						erros.toString() };
				return resultado;
			} catch (Exception e) {
				e.printStackTrace();
				// The same cause chain is reported here, or the exception itself when there is no
				// second-level cause.
				erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ")
						.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
				String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.",
						erros.toString() };
				return resultado;
			}
		} else {
			erros.append("A estrutura do arquivo esta com erro ").append("\n");
			String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString() };
			return resultado;
		}
	}

	/**
	 * Looks for an existing client by CPF, or by RG in police mode. If one is found and the custom
	 * setting IS_DESCONSIDERA_CLIENTE_NA_BASE is on, the method returns {0,0,1} and touches
	 * nothing. Otherwise it takes the first match, merges loyalty records and fields, and inserts
	 * or updates according to whether the client already has an id. The three result slots are
	 * insert, update and skip.
	 */
	private Integer[] salvarClienteExcel(List<Empresa> empresas, Boolean usaCPFComoFidelidade, 
			ClienteExcelVo cliente, TipoIdentificacion tipoIdentificacaoCpf, TipoIdentificacion tipoIdentificacaoRg, boolean isImportacaoPolicial) 
					throws ParseException {
		Integer inseridos = new Integer(0);
		Integer atualizados = new Integer(0);
		Integer desconsiderados = new Integer(0);
		
		Integer[] gravados = { 0, 0, 0 };
			// This fresh Cliente is used only when the document search finds nothing.
			Cliente clienteGravar = new Cliente();
			
			String docBusca = cliente.getCpf();
			if (isImportacaoPolicial) {
				docBusca = cliente.getRg();
			}
			List<Cliente> lsCliente = clienteService.buscarPorDocumento(docBusca);
			
			if (lsCliente != null && !lsCliente.isEmpty()) {
				if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_DESCONSIDERA_CLIENTE_NA_BASE.getDescricao())) {
					desconsiderados++;
					gravados[2] += desconsiderados;
					return gravados;
				} else {
					clienteGravar = lsCliente.get(0);
				}
			}

			// The flag is unboxed later in criarFidelidade's conditional, so null is turned into
			// false here.
			if (usaCPFComoFidelidade == null) {
				usaCPFComoFidelidade = false;
			}
			// Runs before the fields are set, and relies on clienteId still telling a new client
			// from an existing one.
			criarFidelidadesTodasEmpresas(clienteGravar, empresas, cliente, usaCPFComoFidelidade);

			clienteGravar.setNombcliente(cliente.getNome());
			
			if(isImportacaoPolicial){
				
				// Police mode sets only the name, the RG as first identification and the
				// occupation. The police caller passes the RG type in the tipoIdentificacaoCpf
				// slot, so that type is stored here.
				if (!StringUtils.isEmpty(cliente.getRg())) {
					clienteGravar.setNumIdentificaUno(cliente.getRg());
					clienteGravar.setTipoIdentificacionUno(tipoIdentificacaoCpf);
				}
				
				// If no occupation is described as "POLICIAL MILITAR", the method returns null
				// without saving. The caller's indexing of the result then throws, its Throwable
				// handler catches that, and the row is skipped.
				List<TipoOcupacion> ls = tipoOcupacionService.buscar("POLICIAL MILITAR", null);

				if(ls==null || ls.isEmpty()){
					return null;
				}
				
				clienteGravar.setTipoocupacionId( ls!=null && !ls.isEmpty()?ls.get(0):null);
				
			}else{
				// The birth date is parsed as dd/MM/yyyy only when present, and an unparsable
				// value throws ParseException out to the caller. The CPF becomes the first
				// identification; the RG becomes the second only when it is given.
				clienteGravar.setFecnacimiento(StringUtils.isEmpty(cliente.getNascimento())? null : retornaDate(cliente.getNascimento()));
				clienteGravar.setDesccorreo(cliente.getEmail());
				clienteGravar.setNumfax(cliente.getFax());
				clienteGravar.setNumtelefono(cliente.getTelefone());
				clienteGravar.setNumtelefonodos(cliente.getCelular());
				clienteGravar.setIndsexo(cliente.getSexo());
				clienteGravar.setNumIdentificaUno(cliente.getCpf());
				clienteGravar.setTipoIdentificacionUno(tipoIdentificacaoCpf);
				
				if (!StringUtils.isEmpty(cliente.getRg())){
					clienteGravar.setNumIdentificaDos(cliente.getRg());
					clienteGravar.setTipoIdentificacionDos(tipoIdentificacaoRg);
				}
				
				// Replaces the address list with a single entry built from the row (see
				// setDirecion).
				setDirecion(clienteGravar, cliente);
			}

			
		// A null id means the client is new, so the registration date is set and suscribir inserts
		// it; otherwise actualizacion saves the changes.
		if (clienteGravar.getClienteId() == null) {
			clienteGravar.setFecCadastro(new Date());
			clienteService.suscribir(clienteGravar);
			inseridos++;
			gravados[0] += inseridos;
		} else {
			clienteService.actualizacion(clienteGravar);
			atualizados++;
			gravados[1] += atualizados;
		}
		return gravados;
	}
	
	/**
	 * Updates only an existing client, the first one found by CPF. It overwrites fax, both phones
	 * and e-mail, including with null when a cell was missing. It never inserts, so the result is
	 * {0,1,0} on a match and {0,0,0} otherwise.
	 */
	private Integer[] atualizarClientesPorCpfExcel(ClienteExcelVoPorCpf clientePorCpf) 
			throws ParseException {
		
		Integer atualizados = new Integer(0);
		Integer[] gravados = { 0, 0, 0 };
			Cliente clienteGravar = new Cliente();
			
			String docBusca = clientePorCpf.getCpf();

			List<Cliente> lsCliente = clienteService.buscarPorDocumento(docBusca);
			
			if (lsCliente != null && !lsCliente.isEmpty()) {
					clienteGravar = lsCliente.get(0);
			
					clienteGravar.setNumfax(clientePorCpf.getNumFax());
					clienteGravar.setNumtelefono(clientePorCpf.getTelefoneUm());
					clienteGravar.setNumtelefonodos(clientePorCpf.getTelefoneDois());
					clienteGravar.setDesccorreo(clientePorCpf.getEmail());
					
					clienteService.actualizacion(clienteGravar);
					atualizados++;
					gravados[1] += atualizados;
			}
		return gravados;
	}

	// Seta o endereco do cliente a partir da planilha
	private void setDirecion(Cliente cliente, ClienteExcelVo cExcel) {
		List<ClienteDireccion> lsDirecion = new ArrayList<ClienteDireccion>();
		ClienteDireccion direccion = new ClienteDireccion();
		if (cliente.getLsClienteDireccion() != null && !cliente.getLsClienteDireccion().isEmpty()) {
			if(cliente.getLsClienteDireccion().get(0) != null){
				direccion = cliente.getLsClienteDireccion().get(0);
				cliente.getLsClienteDireccion().remove(0);
			}
		}

		direccion.setDesestado(cExcel.getEstado());
		direccion.setDesciudad(cExcel.getCidade());
		direccion.setDesccolonia(cExcel.getBairro());
		direccion.setDesccalle(cExcel.getEndereco());
		direccion.setActivo(true);
		direccion.setClienteId(cliente);
		lsDirecion.add(direccion);
		cliente.setLsClienteDireccion(lsDirecion);
	}

	/**
	 * For a new client, this builds one loyalty record for each company. For an existing client,
	 * it reactivates the loyalty record for each listed company and that record's card, and
	 * appends new records for companies that have none. For example, with companies A and B and an
	 * existing record for A, A is reactivated and B is added.
	 */
	private void criarFidelidadesTodasEmpresas(Cliente cliente, List<Empresa> empresas, ClienteExcelVo cExce, Boolean usaCPFComoFidelidade) {
		Boolean achou = false;
		List<ClienteFidelidad> fidelidades = null;
		if (cliente.getClienteId() == null) {
			// Novo cliente
			// O cliente nao existe e deve ser criado
			fidelidades = new ArrayList<ClienteFidelidad>();

			for (Empresa e : empresas) {
				fidelidades.add(criarFidelidade(e, cExce, usaCPFComoFidelidade));
			}

			cliente.setListClienteFidelidad(fidelidades);
		} else {
			// O cliente ja existe e deve ser atualizado com as novas empresas
			fidelidades = cliente.getListClienteFidelidad();
			if (fidelidades != null && !fidelidades.isEmpty()) {
				for (Empresa e : empresas) {
					for (ClienteFidelidad f : fidelidades) {
						// The match uses Empresa.equals, so how that method is defined decides
						// whether a company counts as already present.
						if (f.getEmpresa().equals(e)) {
							f.setActivo(true);
							f.setFecmodif(new Date());

							TarjetaFidelidad tarjetaFidelidad = f.getTarjetaFidelidad();
							if (tarjetaFidelidad != null) {
								tarjetaFidelidad.setActivo(true);
								tarjetaFidelidad.setFecmodif(new Date());
							}

							achou = true;
							break;
						}
					}
					if (!achou) {
						fidelidades.add(criarFidelidade(e, cExce, usaCPFComoFidelidade));
					}
					// Reset for each company, so a match for one company does not suppress adding
					// a record for the next.
					achou = false;
				}
			} else {
				// The existing list is empty here, so each company gets a new record appended to
				// it.
				for (Empresa e : empresas) {
					fidelidades.add(criarFidelidade(e, cExce, usaCPFComoFidelidade));
				}
			}

		}
	}

	/**
	 * Builds an active loyalty record and its card for one company, stamped with the current time
	 * and the logged-in user. The card number is the CPF when the flag is true and the RG
	 * otherwise.
	 */
	private ClienteFidelidad criarFidelidade(Empresa e, ClienteExcelVo cExcel, Boolean usaCPFComoFidelidade) {
		ClienteFidelidad clienteFidelidad = new ClienteFidelidad();
		TarjetaFidelidad tarjetaFidelidad = new TarjetaFidelidad();
		tarjetaFidelidad.setNumTarjeta(usaCPFComoFidelidade ? cExcel.getCpf() : cExcel.getRg());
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
	 * Checks a row in a fixed order: the CPF is required, must be digits only, and must pass
	 * validarCPF; then the name is required; the sex, if given, must be f, m, masculino or
	 * feminino in any case; the birth date, if given, is checked last. It stops at the first
	 * failure, so each rejected row adds exactly one reason. For example, "123.456.789-09" fails
	 * parseLong and is reported as needing digits only.
	 */
	public Boolean validaDadosPlanilha(ClienteExcelVo cliente, StringBuilder erros) {
		if (!StringUtils.isEmpty(cliente.getCpf())) {

			try {
				Long.parseLong(cliente.getCpf());
				if (!validarCPF(cliente.getCpf())) {
					erros.append("CPF inválido.");
					return false;
				}
			} catch (NumberFormatException e) {
				erros.append("O CPF deve possuir apenas números.");
				return false;
			} catch (Exception e) {
				String teste = e.getMessage();
				erros.append("Erro ao obter o CPF.");
				return false;
			}

			if (StringUtils.isEmpty(cliente.getNome())) {
				erros.append("O NOME e obrigatório.");
				return false;
			}

			if (!StringUtils.isEmpty(cliente.getSexo())) {
				if (cliente.getSexo().equalsIgnoreCase("f") || cliente.getSexo().equalsIgnoreCase("m")
						|| cliente.getSexo().equalsIgnoreCase("masculino")
						|| cliente.getSexo().equalsIgnoreCase("feminino")) {
				} else {
					erros.append("Campo sexo foi informado incorretamente.");
					return false;
				}
			}
			if (!StringUtils.isEmpty(cliente.getNascimento())) {
				// Only text that matches the day/month/year pattern for years 1900 to 2099 goes
				// through the parse check; text that does not match skips it.
				if (cliente.getNascimento()
						.matches("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)")) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
					try {
						dateFormat.parse(cliente.getNascimento());
					} catch (Exception e) {
						erros.append("Campo Nascimento foi informado incorretamente.");
						return false;
					}
				}
			}
		} else {
			erros.append("O CPF e obrigatório.");
			return false;
		}
		return true;
	}

	//Importacao clientes normais (EMail incluido Validacao) 	
	private Boolean validaSheet(Sheet sheet) {
		Row row = sheet.getRow(0);
		Iterator<Cell> cellIterator = row.cellIterator();
		while (cellIterator.hasNext()) {
			Cell cell = cellIterator.next();
			switch (cell.getColumnIndex()) {
			case 0:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.cpf"))) {
					return false;
				}
				break;
			case 1:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.rg"))) {
					return false;
				}
				break;
			case 2:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.nome"))) {
					return false;
				}
				break;
			case 3:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.email"))) {
					return false;
				}
				break;
			case 4:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.telefone"))) {
					return false;
				}
				break;
			case 5:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.celular"))) {
					return false;
				}
				break;
			case 6:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.fax"))) {
					return false;
				}
				break;

			case 7:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.nascimento"))) {
					return false;
				}
				break;

			case 8:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.sexo"))) {
					return false;
				}
				break;
			case 9:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.endereco"))) {
					return false;
				}
				break;
			case 10:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.bairro"))) {
					return false;
				}
				break;
			case 11:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.cidade"))) {
					return false;
				}
				break;
			case 12:
				if (!cell.getStringCellValue()
						.equalsIgnoreCase(Labels.getLabel("importarClientesController.HEADERCOLUMN.estado"))) {
					return false;
				}
				break;
			}
		}
		return true;
	}

	//Importacao clientes na policia
	private Boolean validaSheetImportacaoPolicial(Sheet sheet) {
		Row row = sheet.getRow(0);
		Iterator<Cell> cellIterator = row.cellIterator();
		while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();
				switch (cell.getColumnIndex()) {
			case 0:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPolicialController.HEADERCOLUMN.nome"))) {
					return false;
				}
				break;
			case 1:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPolicialController.HEADERCOLUMN.rg"))) {
					return false;
				}
				break;
			}
		}
		return true;
	}

	//Atualizacao de clientes por CPF
	private Boolean validaSheetAtualizacaoPorCpf(Sheet sheet) {
		Row row = sheet.getRow(0);
		Iterator<Cell> cellIterator = row.cellIterator();
		while (cellIterator.hasNext()) {
			Cell cell = cellIterator.next();
				switch (cell.getColumnIndex()) {
			case 0:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPorCpfController.HEADERCOLUMN.NUMIDENTIFICAUNO_ou_NUMIDENTIFICADOS"))) {
					return false;
				}
				break;
			case 1:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPorCpfController.HEADERCOLUMN.NUMTELEFONO"))) {
					return false;
				}
				break;
			case 2:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPorCpfController.HEADERCOLUMN.NUMTELEFONODOS"))) {
					return false;
				}
				break;
			case 3:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPorCpfController.HEADERCOLUMN.NUMFAX"))) {
					return false;
				}
				break;
			case 4:
				if (!cell.getStringCellValue().equalsIgnoreCase(Labels.getLabel("importarClientesPorCpfController.HEADERCOLUMN.DESCCORREO"))) {
					return false;
				}
				break;
			}
		}
		return true;
	}
	
	/**
	 * Uses the same dd/MM/yyyy format the reader produces for date cells. It throws ParseException
	 * when the text does not start with a date in that form.
	 */
	private Date retornaDate(String date) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		Date data = null;
		data = dateFormat.parse(date);

		return data;
	}

	/**
	 * Requires exactly 11 characters and rejects the ten strings made of one repeated digit.
	 * Anything else goes to the brazilutils Cpf check-digit test, and a ValidationException from
	 * it counts as invalid.
	 */
	private Boolean validarCPF(String numDoc) {
		try {
			if (numDoc.length() != 11 || numDoc.equals("00000000000")
					|| numDoc.equals("11111111111") || numDoc.equals("22222222222") || numDoc.equals("33333333333")
					|| numDoc.equals("44444444444") || numDoc.equals("55555555555") || numDoc.equals("66666666666")
					|| numDoc.equals("77777777777") || numDoc.equals("88888888888") || numDoc.equals("99999999999")) {
				return false;
			} else {
				Cpf cpf = new Cpf(numDoc);
				if (!cpf.isValid()) {
					return false;
				}
			}

		} catch (ValidationException e) {
			return false;
		}
		return true;
	}

	/**
	 * Follows the same read-and-count flow as lerArquivoExcel with the two-column police layout.
	 * It does not call validaDadosPlanilha, so every present row is sent to be saved. With the
	 * flag fixed to false, new loyalty cards carry the RG, and clients are searched by RG.
	 */
	@Override
	public String[] lerArquivoPolicialExcel(Media media, List<Empresa> empresas) {

		List<TipoIdentificacion> lsTipoIdentificacion = tipoIdentificacionService.obtenerTodos();
		TipoIdentificacion tipoIdentificacao = null;
		
		// Only the RG type is resolved, and it is passed in the CPF-type slot of
		// salvarClienteExcel.
		for (TipoIdentificacion t : lsTipoIdentificacion) {
			if (t.getDesctipo().equalsIgnoreCase("rg")) {
				tipoIdentificacao = t;
			}
			
			if (tipoIdentificacao != null) {
				break;
			}
		}
		
		Integer index = 1;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();

		Integer inseridos = 0;
		Integer atualizados = 0;
		Integer desconsiderados = 0;

		InputStream isMExcel = media.getStreamData();
		Sheet sheet = null;
		if (media.getFormat().equals("xls")) {
			try {
				HSSFWorkbook wb = new HSSFWorkbook(isMExcel);
				sheet = wb.getSheetAt(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if (media.getFormat().equals("xlsx")) {
			try {
				XSSFWorkbook wb = new XSSFWorkbook(isMExcel);
				sheet = wb.getSheetAt(0);
			} catch (IOException e) {
				log.error("",e);
			}
		}

		int rows = sheet.getLastRowNum() + 1;
		log.info(String.format("Quantidade cliente:%s", rows));

		if (validaSheetImportacaoPolicial(sheet)) {
			try {
				for (index = 1; index < rows; index++) {
					
					log.info(String.format("index cliente:%s", index));
					Row row = sheet.getRow(index);
					if (row == null) {
						log.info("index/row empty");
						continue;
					}
					Iterator<Cell> cellIterator = row.cellIterator();

					ClienteExcelVo cliente = new ClienteExcelVo();
					while (cellIterator.hasNext()) {

						Cell cell = cellIterator.next();
						switch (cell.getColumnIndex()) {
						case 0:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setNome(cell.getStringCellValue());
							break;
						case 1:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							cliente.setRg(cell.getStringCellValue());
							break;
						}
					}
					
					log.info(String.format("cliente:%s rg:%s", cliente.getNome(), cliente.getRg()));
					
					log.info("enviado para gravação...");
						
						try {
							Integer[] gravados = salvarClienteExcel(empresas, false, cliente, tipoIdentificacao, null, true);
							
							inseridos += gravados[0];
							atualizados += gravados[1];
							desconsiderados += gravados[2];
						} catch (Throwable e) {
							log.error("Erro na gravação do registro. Favor revisar", e);
							log.info("continuando importação");
						}
				}

				qtdeGravados.append("Gravados ").append(inseridos + atualizados).append(" clientes de ").append((index-1))
						.append(" importados.\n");
				qtdeGravados.append("Desconsiderados ").append(desconsiderados).append(" clientes.\n");
				qtdeGravados.append("Atualizados ").append(atualizados).append(" clientes.\n");
				qtdeGravados.append("Inseridos ").append(inseridos).append(" novos clientes.");
				String[] resultado = { qtdeGravados.toString(), erros.toString() };
				log.info("importação finalizada");
				return resultado;
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
				erros.append(msg);
				String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.",
						erros.toString() };
				return resultado;
			} catch (Exception e) {
				e.printStackTrace();
				erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ")
						.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
				String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.",
						erros.toString() };
				return resultado;
			}
		} else {
			erros.append("A estrutura do arquivo esta com erro ").append("\n");
			String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString() };
			return resultado;
		}
	}

	/**
	 * Accepts only the .xls format, since the sheet variable is an HSSFSheet.
	 * atualizarClientesPorCpfExcel fills only the update slot, so the insert and skip counts in
	 * the summary always stay 0.
	 */
	@Override
	public String[] lerArquivoAtulizaPorCpf(Media media) {

		Integer index = 1;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();

		Integer inseridos = 0;
		Integer atualizados = 0;
		Integer desconsiderados = 0;

		InputStream isMExcel = media.getStreamData();
		HSSFSheet sheet = null;
		if (media.getFormat().equals("xls")) {
			try {
				HSSFWorkbook wb = new HSSFWorkbook(isMExcel);
				sheet = wb.getSheetAt(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		int rows = sheet.getLastRowNum() + 1;
		log.info(String.format("Quantidade cliente:%s", rows));

		if (validaSheetAtualizacaoPorCpf(sheet)) {
			try {
				for (index = 1; index < rows; index++) {
					
					log.info(String.format("index cliente:%s", index));
					Row row = sheet.getRow(index);
					if (row == null) {
						log.info("index/row empty");
						continue;
					}
					Iterator<Cell> cellIterator = row.cellIterator();

					ClienteExcelVoPorCpf clientePorCpf = new ClienteExcelVoPorCpf();
					while (cellIterator.hasNext()) {
	
						Cell cell = cellIterator.next();
						switch (cell.getColumnIndex()) {
						case 0:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							clientePorCpf.setCpf(cell.getStringCellValue());
							break;
						case 1:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							clientePorCpf.setTelefoneUm(cell.getStringCellValue());
							break;
						case 2:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							clientePorCpf.setTelefoneDois((cell.getStringCellValue()));
							break;
						case 3:
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							clientePorCpf.setNumFax(cell.getStringCellValue());
							break;
						case 4:
							// Column 4 is the last case, so the missing break has no effect.
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							clientePorCpf.setEmail(cell.getStringCellValue());
						}
					}
						
					log.info("cliente: " + clientePorCpf.getCpf());
					
					log.info("enviado para gravação...");
					
					try {
						Integer[] gravados = atualizarClientesPorCpfExcel(clientePorCpf);
						inseridos += gravados[0];
						atualizados += gravados[1];
						desconsiderados += gravados[2];
					} catch (Throwable e) {
						log.error("Erro na gravação do registro. Favor revisar", e);
						log.info("continuando importação");
					}
				}

				qtdeGravados.append("Gravados ").append(inseridos + atualizados).append(" clientes de ").append((index-1))
						.append(" importados.\n");
				qtdeGravados.append("Desconsiderados ").append(desconsiderados).append(" clientes.\n");
				qtdeGravados.append("Atualizados ").append(atualizados).append(" clientes.\n");
				qtdeGravados.append("Inseridos ").append(inseridos).append(" novos clientes.");
				String[] resultado = { qtdeGravados.toString(), erros.toString() };
				log.info("atualização finalizada");
				return resultado;
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
				erros.append(msg);
				String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.",
						erros.toString() };
				return resultado;
			} catch (Exception e) {
				e.printStackTrace();
				erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ")
						.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
				String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.",
						erros.toString() };
				return resultado;
			}
		} else {
			erros.append("A estrutura do arquivo esta com erro ").append("\n");
			String[] resultado = { "Houve erro ao atualizar os clientes, consulte o arquivo de erros.", erros.toString() };
			return resultado;
		}
	}

	/**
	 * Text version of the update by CPF: each line is stripped of quotes, split on commas and
	 * passed to atualziarClientes. A line with fewer than six fields throws
	 * ArrayIndexOutOfBoundsException, which stops the run and reports index+1 as the line number.
	 */
	@Override
	public String[] lerArquivoTxtAtulizaPorCpf(Reader reader) {
		String linha = null;
		Integer index = 0;
		StringBuilder qtdeGravados = new StringBuilder();
		StringBuilder erros = new StringBuilder();

		Integer inseridos = 0;
		Integer atualizados = 0;

		try {
			BufferedReader leitor = new BufferedReader(reader);
			while ((linha = leitor.readLine()) != null) {
				String[] dados = linha.replace("\"", "").split(",");
				Integer[] gravados = atualziarClientes(dados);
				inseridos += gravados[0];
				atualizados += gravados[1];
				index++;
			}
			leitor.close();
			qtdeGravados.append("Gravados ").append(inseridos + atualizados).append(" clientes de ").append(index)
					.append(" importados.\n");
			qtdeGravados.append("Atualizados ").append(atualizados).append(" clientes.\n");
			qtdeGravados.append("Inseridos ").append(inseridos).append(" novos clientes.");
			String[] resultado = { qtdeGravados.toString(), erros.toString() };

			return resultado;
		} catch (ArrayIndexOutOfBoundsException e) {
			log.error(e);
			String msg = "Erro ao gravar cliente na linha " + (index + 1) + " do arquivo.";
			erros.append(msg);
			String[] resultado = { "Houve erro ao gravar os clientes, consulte o arquivo de erros.", erros.toString() };
			return resultado;
		} catch (Exception e) {
			erros.append("Linha ").append(index).append(" do arquivo de clientes, erro: ")
					.append(e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e).append("\n");
			log.error(e);
			return new String[] { e.toString() };
		}
	}

	@Override
	public Integer[] atualziarClientes(String[] cliente) throws Exception {
		String cpfCliente = cliente[1].replace("\"", "").toUpperCase();
		String telefoneUm = cliente[2].replace("\"", "").toUpperCase();
		String telefoneDois = cliente[3].replace("\"", "").toUpperCase();
		String fax = cliente[4].replace("\"", "").toUpperCase();
		String email = cliente[5].replace("\"", "").toUpperCase();

		Integer inseridos = new Integer(0);
		Integer atualizados = new Integer(0);

		Integer[] gravados = { 0, 0 };
			Cliente clienteGravar = new Cliente();
			
			List<Cliente> lsCliente = clienteService.buscarPorDocumento(cpfCliente);

			if (lsCliente != null && !lsCliente.isEmpty()) {
					clienteGravar = lsCliente.get(0);
			
					clienteGravar.setNumfax(fax);
					clienteGravar.setNumtelefono(telefoneUm);
					clienteGravar.setNumtelefonodos(telefoneDois);
					clienteGravar.setDesccorreo(email);
					
					clienteService.actualizacion(clienteGravar);
					atualizados++;
					gravados[1] += atualizados;
			}
		return gravados;
	}

	}
