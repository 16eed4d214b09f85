/*
 * Applies a mass fare update from semicolon-separated text to one contract group. lerArquivo has
 * processaArquivoEnviado turn the text into value objects; converterInputStream feeds it the
 * bytes. For each row in the given group, lerArquivo calls salvarTarifaVO, which marks the stored
 * fare inactive and inserts a copy made by duplicaTarifa with the new fare. It counts saved and
 * rejected rows and returns a report of localized labels: a header, the totals, then one line per
 * row. buscarTarifasGrupo passes straight through to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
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

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("mudancaMassivaContratoService")
public class MudancaMassivaContratoServiceImpl implements MudancaMassivaContratoService{

	@Autowired
	private TarifaGrupoContratoDAO tarifaDAO;
	
	private static final Logger log = Logger.getLogger(MudancaMassivaContratoServiceImpl.class);
	
	@Override
	@Transactional
	public String lerArquivo(String stream, GrupoContrato grupo) {
		
		// resultado holds the header and totals, while detalhado gathers one line per row and is
		// appended last, so the totals always come before the row details.
		StringBuilder resultado = new StringBuilder();
		StringBuilder detalhado = new StringBuilder();
		Integer atualizados = 0, erros = 0;
		
		try {
			List<TarifaGrupoContratoVO> arquivosEnviados = processaArquivoEnviado(stream);
			
			if(arquivosEnviados == null){
	 			throw new BusinessException("mudancaMassivaContrato.MSG.arquivoSemTarifa");
			}
			
			// The logged-in user's id is read once and stamped on both the deactivated record and
			// its replacement.
			Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
			for (TarifaGrupoContratoVO tarifa : arquivosEnviados) {
				try{
					// Each row lands in exactly one branch: no group id or a different group
					// counts as an error, and a matching group is saved. Only SQLException is
					// caught per row, so any other exception ends the loop and goes to the outer
					// handlers.
					if(tarifa.getGrupoContratoId() == null){
						erros++;
						detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.semContratoGrupo")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
					}
					else if(tarifa.getGrupoContratoId().equals(grupo.getGrupoContratoId())){
						if(salvarTarifaVO(tarifa, usuarioId)){
							atualizados++;
							detalhado.append(Labels.getLabel("label.processado")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
						else{
							erros++;
							detalhado.append(Labels.getLabel("label.naoProcessado")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
					}
					else{
						erros++;
						detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.contratoGrupoDiferente")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
					}
				} catch(SQLException se){
					detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.dbErro")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
					log.error(se);
					erros++;
				}
			}
			// Example: three rows, two saved and one from another group, give the comRessalva
			// header, processed 2, not processed 1, then three detail lines.
			resultado.append(Labels.getLabel("label.arquivoProcessado"));
			if (erros > 0) {
				resultado.append(Labels.getLabel("label.comRessalva")).append(".\n");
			} else {
				resultado.append(Labels.getLabel("label.comSucesso")).append(".\n");
			}
			resultado.append(Labels.getLabel("label.processado")).append(atualizados).append(".\n");
			resultado.append(Labels.getLabel("label.naoProcessado")).append(erros).append(".\n");
			resultado.append(detalhado);
			
			return resultado.toString();
		}
		catch(IOException ioe){
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			log.error(ioe);
			return resultado.toString();
		}
		catch (RuntimeException re) {
			resultado.append(re.getMessage());
			log.error(re);
			return resultado.toString();
		}
		catch (Exception e) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			log.error(e);
			return resultado.toString();
		}
	}
	
	private List<TarifaGrupoContratoVO> processaArquivoEnviado(String stream) throws IOException {
		String linha = null;
		List<TarifaGrupoContratoVO> arquivo = new ArrayList<TarifaGrupoContratoVO>();
		
	    InputStream inputStream = converterInputStream(stream);
		
	    try(BufferedReader leitor = new BufferedReader(new InputStreamReader(inputStream))) {
			while ( ( linha = leitor.readLine() ) != null ) {
				TarifaGrupoContratoVO tarifa;
				// A header line beginning with "ID;" is skipped wherever it appears, not only on
				// the first line.
				if(linha.startsWith("ID;")){
					continue;
				}
				tarifa = new TarifaGrupoContratoVO();
				// The columns are, in order: fare id, group id, origin code, origin description,
				// destination code, destination description and fare. String.split drops trailing
				// empty fields, so a line with an empty last column yields fewer than seven
				// elements.
				String[] split = linha.split(";");
				tarifa.setTarifaGrupoContratoId(split[0]);
				tarifa.setGrupoContratoId(split[1]);
				tarifa.setCveOrigem(split[2]);
				tarifa.setDescOrigem(split[3]);
				tarifa.setCveDestino(split[4]);
				tarifa.setDescDestino(split[5]);
				tarifa.setTarifa(split[6]);
				arquivo.add(tarifa);
			}
		} 
		return arquivo;
	}
	
	@Override
	@Transactional(readOnly = false)
	public boolean salvarTarifaVO(TarifaGrupoContratoVO tarifaVO, Integer usuarioId) throws SQLException{
		// The current record is kept as inactive history rather than overwritten, so each change
		// leaves a trail of versions.
		TarifaGrupoContrato tarifa = tarifaDAO.obterTarifaPeloVo(tarifaVO);
		tarifa.setActivo(false);
		tarifa.setUsuarioId(usuarioId);
		tarifa.setFecModif(Calendar.getInstance().getTime());
		tarifaDAO.actualizacion(tarifa);
		
		TarifaGrupoContrato tarifanew = duplicaTarifa(tarifa);
		tarifanew.setActivo(true);
		tarifanew.setTarifa(tarifaVO.getTarifa());
		tarifanew.setUsuarioId(usuarioId);
		tarifanew.setFecModif(Calendar.getInstance().getTime());
		tarifaDAO.suscribir(tarifanew);
		// Success means the entity inserted by suscribir now carries an id.
		return tarifanew.getTarifaGrupoContratoId() != null;
	}
	
	/**
	 * Copies the business fields but not the id, so suscribir inserts a new row; the caller then
	 * overrides activo, usuarioId and fecModif.
	 */
	private TarifaGrupoContrato duplicaTarifa(TarifaGrupoContrato tarifa){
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
	 * The text is encoded as UTF-8 here. The reader in processaArquivoEnviado decodes it with the
	 * platform default charset, so accented text comes back unchanged only when that default is
	 * UTF-8.
	 */
	private InputStream converterInputStream(String in){
		byte[] buff = in.getBytes(StandardCharsets.UTF_8);
		return new ByteArrayInputStream(buff);
	}

	@Override
	public List<TarifaGrupoContratoVO> buscarTarifasGrupo(Long grupoContratoId) {
		return tarifaDAO.buscarTarifasGrupo(grupoContratoId);
	}

}
