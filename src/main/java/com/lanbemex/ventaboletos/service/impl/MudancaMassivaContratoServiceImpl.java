/*
 * Imports a semicolon-separated rate file for one contract group and returns the outcome as text
 * built from localized labels. lerArquivo turns the text into value objects with
 * processaArquivoEnviado, then checks every row against the chosen group, the stop catalogue and
 * any existing rate, collecting messages per row. Only when no row fails these checks does a
 * second pass call salvarTarifaVO for each row, which updates the matching rate or creates a new
 * one. Every rate saved in one run carries the same logged-in user id, and exceptions raised while
 * processing are written into the returned text rather than thrown to the caller.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClasseServicoDAO;
import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.dao.TarifaGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.MudancaMassivaContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.TarifaGrupoContratoVO;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("mudancaMassivaContratoService")
public class MudancaMassivaContratoServiceImpl implements MudancaMassivaContratoService {

	@Autowired
	private TarifaGrupoContratoDAO tarifaDAO;
	@Autowired
	private ParadaDAO paradaDAO;	
	@Autowired
	private ClasseServicoDAO classeServicoDAO;
		
	private static final Logger log = Logger.getLogger(MudancaMassivaContratoServiceImpl.class);
	
	/**
	 * The returned report holds a headline (processed with success or with reservations), a count,
	 * then the per-row detail. Rows are numbered from 1 in file order, with the header line not
	 * counted.
	 */
	@Transactional
	@Override
	public String lerArquivo(String stream, GrupoContrato grupo) {
		StringBuilder resultado = new StringBuilder();
		// Shared by the validation pass and the save pass, so the final report lists row lines
		// from whichever passes ran.
		StringBuilder detalhado = new StringBuilder();
		Integer atualizados = 0;
		Integer erros = 0;
		try {
			List<TarifaGrupoContratoVO> arquivosEnviados = processaArquivoEnviado(stream);
			
			if(arquivosEnviados == null) {
				throw new BusinessException("mudancaMassivaContrato.MSG.arquivoSemTarifa");
			}
			int quantidade = 1;
			// Read once before the loops so the same user id is stamped on every rate saved in
			// this run.
			Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
			for(TarifaGrupoContratoVO tarifa : arquivosEnviados) {
				// Each failed check appends to this buffer and copies the whole buffer into the
				// VO, so the VO ends up with all messages for the row, not only the last.
				StringBuilder msgErro = new StringBuilder();
				try {
					if(tarifa.getGrupoContratoId() == null) {
						tarifa.setErro(true);
						msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.semContratoGrupo")).append(".\n");
						tarifa.setMsgErro(msgErro.toString());
					} else {
						if(!tarifa.getGrupoContratoId().equals(grupo.getGrupoContratoId())) {
							msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.contratoGrupoDiferente")).append(".\n");
							tarifa.setErro(true);
							tarifa.setMsgErro(msgErro.toString());
						} 
					}
					
					// The origin key must be present, and the first stop the DAO returns for it is
					// used.
					if(tarifa.getCveOrigem()!=null && !StringUtils.isEmpty(tarifa.getCveOrigem()))	{	
						List<Parada> lsOrigem = paradaDAO.buscaCveDisponivelTotalBus(tarifa.getCveOrigem(), true);
							if(lsOrigem!=null && lsOrigem.isEmpty()==false) {
								tarifa.setOrigem(lsOrigem.iterator().next());
							} else {
								msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.origem.nao.valida")).append(".\n");
								tarifa.setErro(true);
								tarifa.setMsgErro(msgErro.toString());
							}
					} else {
						msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.origem.informar")).append(".\n");
						tarifa.setErro(true);
						tarifa.setMsgErro(msgErro.toString());
					}
					
					if(tarifa.getCveDestino()!=null && !StringUtils.isEmpty(tarifa.getCveDestino()))	{	
						List<Parada> lsDestino = paradaDAO.buscaCveDisponivelTotalBus(tarifa.getCveDestino(), true);
							if(lsDestino!=null && lsDestino.isEmpty()==false) {
								tarifa.setDestino(lsDestino.iterator().next());
							} else {
								msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.destino.nao.valida")).append(".\n");
								tarifa.setErro(true);
								tarifa.setMsgErro(msgErro.toString());
							}
					} else {
						msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.destino.informar")).append(".\n");
						tarifa.setErro(true);
						tarifa.setMsgErro(msgErro.toString());
					}
						
					// Origin and destination resolving to equal stops is rejected with the same
					// message as an unknown destination.
					if(tarifa.getOrigem()!=null && tarifa.getDestino() !=null 
							&& isMesmaLocalidade(tarifa.getOrigem(), tarifa.getDestino()))
					{
						msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.destino.nao.valida")).append(".\n");
						tarifa.setErro(true);
						tarifa.setMsgErro(msgErro.toString());
					}
					
					// Three cases follow. An ID that matches no rate is an error. An ID whose rate
					// belongs to another group, or to a different origin and destination by stop
					// key, is an error. With no ID, a rate found for the same group and stops
					// lends its ID, so the row is reported as an update.
					if(tarifa.getTarifaGrupoContratoId() != null && tarifaDAO.obtenerID(tarifa.getTarifaGrupoContratoId())==null) {
						msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.tarifaNaoEncontrada")).append(".\n");
						tarifa.setErro(true);
						tarifa.setMsgErro(msgErro.toString());
					} else if(tarifa.getTarifaGrupoContratoId() != null) {
						TarifaGrupoContrato tGrupo = tarifaDAO.obtenerID(tarifa.getTarifaGrupoContratoId());
						if(tGrupo != null && tarifa.getGrupoContratoId() != null 
								&& !tGrupo.getGrupoContrato().getGrupoContratoId().equals(tarifa.getGrupoContratoId())) {
							msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.grupo.contrato.tarifa")).append(".\n");
							tarifa.setErro(true);
							tarifa.setMsgErro(msgErro.toString());
						} else if(tGrupo != null && tGrupo.getOrigem()!=null && tGrupo.getDestino() != null 
								&& (!tGrupo.getOrigem().getCveparada().equals(tarifa.getCveOrigem()) 
									|| !tGrupo.getDestino().getCveparada().equals(tarifa.getCveDestino()))) {
							msgErro.append(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.tramo.diferente")).append(".\n");
							tarifa.setErro(true);
							tarifa.setMsgErro(msgErro.toString());
						}					
					} else if(tarifa.getGrupoContratoId() != null && tarifa.getOrigem()!=null && tarifa.getDestino() != null) {
						TarifaGrupoContrato tGrupo = tarifaDAO.obterTarifaPeloVo(tarifa);
						if (tGrupo != null) {
							log.info("TarifaGrupoContratoId "+tGrupo.getTarifaGrupoContratoId());
							tarifa.setTarifaGrupoContratoId(tGrupo.getTarifaGrupoContratoId().toString());
						}
					}
					
					// Example: row 3 with ID 45 and an unknown origin adds "3 - ID 45" and then
					// its message lines to the detail.
					if(tarifa.isErro()) {
						erros++;
						detalhado.append(quantidade).append(" - ");
						detalhado.append( tarifa.getTarifaGrupoContratoId() != null ? "ID "+tarifa.getTarifaGrupoContratoId()+"\n":"\n");
						detalhado.append(msgErro.toString()).append(".\n");
					}
				} catch(Exception se) {
					detalhado.append(quantidade).append(" - ");
					detalhado.append(tarifa.getTarifaGrupoContratoId() != null ? "ID "+tarifa.getTarifaGrupoContratoId()+"\n":"\n");
					detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.dbErro")).append(".\n");
					detalhado.append(msgErro.toString());
					log.error(se);
					tarifa.setErro(true);
					tarifa.setMsgErro(detalhado.toString());
					erros++;
				}
				quantidade++;
			}
			
			// Any invalid row stops all saving. The report then lists only the errors, headed by
			// the number of failed rows.
			if(erros == 0) {
				quantidade = 1;
				for(TarifaGrupoContratoVO tarifa : arquivosEnviados) {
					try	{
						// True means the saved entity has an ID. The VO's ID is set for rows given
						// one in the file or matched during validation, and those rows are
						// reported with it. Rows without an ID get the new-item label.
						if(salvarTarifaVO(tarifa, usuarioId, grupo)) {
							atualizados ++;
							if(tarifa.getTarifaGrupoContratoId() != null) {
								detalhado.append(quantidade).append(" - ").append(Labels.getLabel("label.processado"))
								.append(tarifa.getTarifaGrupoContratoId()).append(".\n");
							} else {
								detalhado.append(quantidade).append(" - ").append(Labels.getLabel("tooltiptext.btnNuevo"))
								.append(".\n");
							}
						} else {
							erros++;
							detalhado.append(quantidade).append(" - ").append(Labels.getLabel("label.naoProcessado"))
							.append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
						if(erros > 0) {
							resultado.append(Labels.getLabel("label.comRessalva")).append(".\n");
						}
					} catch(Exception e) {
						log.error(e);
						detalhado.append(quantidade).append(" - ");
						detalhado.append(tarifa.getTarifaGrupoContratoId() != null ? "ID "+tarifa.getTarifaGrupoContratoId()+"\n":"\n");
						detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.dbErro"));
						tarifa.setErro(true);
						tarifa.setMsgErro(detalhado.toString());
						erros++;
					}
					quantidade++;
				}
				resultado.append(Labels.getLabel("label.arquivoProcessado")).append(" ");
				resultado.append(Labels.getLabel("label.comSucesso")).append("\n");
				resultado.append(Labels.getLabel("label.processado")).append(" ").append(atualizados)
				.append("\n");
				resultado.append(detalhado);
				
			} else {
				resultado.append(Labels.getLabel("label.arquivoProcessado")).append(" ");
				resultado.append(Labels.getLabel("label.comRessalva")).append("\n");
				resultado.append(Labels.getLabel("label.naoProcessado")).append(" ").append(erros)
				.append("\n").append("\n");
				resultado.append(detalhado);
			}
		} catch (IOException ioe) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			resultado.append(" " + ioe.getMessage());
			log.error(ioe);
		} catch (RuntimeException re) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			resultado.append(" " + re.getMessage());
			log.error(re);
		} catch (Exception e) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			resultado.append(" " + e.getMessage());
			log.error(e);
		}
		return resultado.toString();
	}

	/**
	 * Every line not starting with "ID;" needs at least eight fields separated by ';', in this
	 * order: ID, group ID, origin key, origin description, destination key, destination
	 * description, coverage flag, rate. String.split drops trailing empty fields, so a line whose
	 * last fields are blank yields fewer entries. It then throws ArrayIndexOutOfBoundsException,
	 * which aborts the whole import.
	 */
	private List<TarifaGrupoContratoVO> processaArquivoEnviado(String stream) throws IOException {
		String linha = null;
		String[] split;
		TarifaGrupoContratoVO tarifa;
		List<TarifaGrupoContratoVO> arquivo = new ArrayList<>();
		InputStream inputStream = converterInputStream(stream);
		// Closing the reader also closes the byte stream under it.
		try (BufferedReader leitor = new BufferedReader(new InputStreamReader(inputStream)); ) {
			while((linha = leitor.readLine()) != null) {
				// header line is skipped
				if(!linha.startsWith("ID;")) {
					tarifa = new TarifaGrupoContratoVO();
					split = linha.split(";");
					tarifa.setTarifaGrupoContratoId(split[0]);
					tarifa.setGrupoContratoId(split[1]);
					tarifa.setCveOrigem(split[2]);
					tarifa.setDescOrigem(split[3]);
					tarifa.setCveDestino(split[4]);
					tarifa.setDescDestino(split[5]);
					// BooleanUtils.toBoolean gives true for "true", "yes" or "on" in any letter
					// case. Any other text, including "1", gives false.
					tarifa.setIndCobertura(BooleanUtils.toBoolean(split[6]));
					tarifa.setTarifa(split[7]);
					arquivo.add(tarifa);
				}
			}
		}
		return arquivo;
	}
	
	@Transactional(readOnly=false)
	@Override
	public boolean salvarTarifaVO(TarifaGrupoContratoVO tarifaVO, Integer usuarioId, GrupoContrato grupo) throws SQLException {
		TarifaGrupoContrato tarifa = tarifaDAO.obterTarifaPeloVo(tarifaVO);
		if(tarifa != null){
			tarifa.setActivo(true);
			tarifa.setUsuarioId(usuarioId);
			tarifa.setFecModif(Calendar.getInstance().getTime());
			tarifa.setTarifa(tarifaVO.getTarifa());
			tarifa.setIndCobertura(tarifaVO.isIndCobertura());	
			tarifaDAO.actualizacion(tarifa);			
		}else{
			tarifa = new TarifaGrupoContrato();
			tarifa.setActivo(true);
			tarifa.setUsuarioId(usuarioId);
			tarifa.setFecModif(Calendar.getInstance().getTime());
			// If a key matches no stop, iterator().next() throws NoSuchElementException, and
			// lerArquivo's save loop reports that row as a database error.
			tarifa.setOrigem(paradaDAO.buscarCVE(tarifaVO.getCveOrigem()).iterator().next());
			tarifa.setDestino(paradaDAO.buscarCVE(tarifaVO.getCveDestino()).iterator().next());
			tarifa.setClaseServicio(classeServicoDAO.obtenerID(ClaseServicio.TODOS));
			tarifa.setIndCobertura(tarifaVO.isIndCobertura());
			tarifa.setTarifa(tarifaVO.getTarifa());
			tarifa.setGrupoContrato(grupo);
			tarifaDAO.suscribir(tarifa);
		}
		return tarifa.getTarifaGrupoContratoId() != null;
	}
			
	private TarifaGrupoContrato duplicaTarifa(TarifaGrupoContrato tarifa) {
		TarifaGrupoContrato novo = new TarifaGrupoContrato();
		novo.setTarifa(tarifa.getTarifa());
		novo.setOrigem(tarifa.getOrigem());
		novo.setDestino(tarifa.getDestino());
		novo.setIndCobertura(tarifa.isIndCobertura());
		novo.setGrupoContrato(tarifa.getGrupoContrato());
		novo.setClaseServicio(tarifa.getClaseServicio());
		novo.setActivo(tarifa.isActivo());
		novo.setUsuarioId(tarifa.getUsuarioId());
		novo.setFecModif(Calendar.getInstance().getTime());
		return novo;
	}

		
	/**
	 * Encodes the text as UTF-8 bytes so it can be read line by line as a stream.
	 */
	private InputStream converterInputStream(String in) {
		byte[] buff = in.getBytes(StandardCharsets.UTF_8);
		return new ByteArrayInputStream(buff);
	}

	@Override
	public List<TarifaGrupoContratoVO> buscarTarifasGrupo(Long grupoContratoId) {
		return tarifaDAO.buscarTarifasGrupo(grupoContratoId);
	}	
	
	private boolean isLocalidadeInvalida(Parada origemUm, Parada origemOutro, Parada destinoUm, Parada destinoOutro) {
		return (isMesmaLocalidade(origemUm, origemOutro) && isMesmaLocalidade(destinoUm, destinoOutro)) || 
				isMesmaLocalidade( origemUm, destinoUm) || isMesmaLocalidade(origemOutro, destinoOutro); 
	}

	private boolean isMesmaLocalidade(Parada origemOutro, Parada destinoOutro) {
		return origemOutro.equals(destinoOutro);
	}

}
