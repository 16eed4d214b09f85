/*
 * Imports a semicolon-separated tariff file for one contract group. The text is encoded as UTF-8,
 * read back line by line into value objects, and each row is checked against the DAOs. A row that
 * passes is saved by deactivating any matching tariff and inserting a new active copy that carries
 * the file's price. lerArquivo drives the whole flow: it counts saved and failed rows and returns
 * a text report with a summary first and one numbered line per row after it.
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
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("mudancaMassivaContratoService")
public class MudancaMassivaContratoServiceImpl implements MudancaMassivaContratoService{
	
	@Autowired
	private TarifaGrupoContratoDAO tarifaDAO;
	@Autowired
	private ParadaDAO paradaDAO;	
	@Autowired
	private ClasseServicoDAO classeServicoDAO;
	
	private static final Logger log = Logger.getLogger(MudancaMassivaContratoServiceImpl.class);


	/**
	 * The checks run in a fixed order and the first one that fails decides the row's message, so
	 * each row is counted once, either in atualizados or in erros.
	 */
	@Override
	@Transactional
	public String lerArquivo(String stream, GrupoContrato grupo) {
		// resultado holds the summary. detalhado collects the per-row lines and is appended to
		// resultado only after the loop finishes.
		StringBuilder resultado = new StringBuilder();
		StringBuilder detalhado = new StringBuilder();
		Integer atualizados = 0;
		Integer erros = 0;
		try {			
			List<TarifaGrupoContratoVO> arquivosEnviados = processaArquivoEnviado(stream);
			if (arquivosEnviados != null){
				// quantidade numbers data rows from 1. Header lines are already removed by
				// processaArquivoEnviado, so a file with a header and three rows reports rows 1 to
				// 3.
				int quantidade = 1;
				// The user id is read once per file and stamped on every tariff saved below.
				Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
				for (TarifaGrupoContratoVO tarifa : arquivosEnviados){
					try{
						// Verificar Grupo de Contrato
						if (tarifa.getGrupoContratoId() == null)
						{
							erros++;
							detalhado.append(quantidade).append(" - ").append(Labels.getLabel("mudancaMassivaContrato.MSG.semContratoGrupo")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
						else if (tarifa.getTarifaGrupoContratoId() != null && this.tarifaDAO.obtenerID(tarifa.getTarifaGrupoContratoId()) == null){
							erros++;
							detalhado.append(quantidade).append(" - ").append(Labels.getLabel("mudancaMassivaContrato.MSG.tarifaNaoEncontrada")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						} else if (tarifa.getCveOrigem() != null && this.paradaDAO.buscarCVE(tarifa.getCveOrigem()).isEmpty())
						{
							erros++;
							// The origin-stop label is reused as the message here, followed by the
							// row's tariff ID.
							detalhado.append(quantidade).append(" - ").append(Labels.getLabel("ventaBoletosController.lblOrigen.value")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
						else if (tarifa.getCveDestino() != null && this.paradaDAO.buscarCVE(tarifa.getCveDestino()).isEmpty()){
							erros++;
							detalhado.append(quantidade).append(" - ").append(Labels.getLabel("ventaBoletosController.lblDestino.value")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
						else if (!tarifa.getGrupoContratoId().equals(grupo.getGrupoContratoId()))
						{
							erros++;
							detalhado.append(quantidade).append(" - ").append(Labels.getLabel("mudancaMassivaContrato.MSG.contratoGrupoDiferente")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						}
						else {
							// salvarTarifaVO returns false when the inserted tariff comes back
							// without an ID.
							if (salvarTarifaVO(tarifa, usuarioId, grupo))
							{
								atualizados++;
								if (tarifa.getTarifaGrupoContratoId() != null)
									detalhado.append(quantidade).append(" - ").append(Labels.getLabel("label.processado")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
								else
									detalhado.append(quantidade).append(" - ").append(Labels.getLabel("tooltiptext.btnNuevo")).append(".\n");
							} else {
								erros++;
								detalhado.append(quantidade).append(" - ").append(Labels.getLabel("label.naoProcessado")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
							}
						}
					} catch (SQLException se){
						// A database error affects only this row: it is logged and counted, and
						// the loop continues with the next row.
						detalhado.append(quantidade).append(" - ").append(Labels.getLabel("mudancaMassivaContrato.MSG.dbErro")).append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						log.error(se);
						erros++;
					}
					quantidade++;
				}
			} else {
				throw new BusinessException("mudancaMassivaContrato.MSG.arquivoSemTarifa");
			}
			// Example: ten rows with two failures give the processed label plus the "with
			// reservations" label, then the counts 8 and 2, a blank line, and the ten detail
			// lines.
			resultado.append(Labels.getLabel("label.arquivoProcessado"));
			if (erros > 0){
				resultado.append(Labels.getLabel("label.comRessalva")).append(".\n");				
			} else {
				resultado.append(Labels.getLabel("label.comSucesso")).append(".\n");
			}
			resultado.append(Labels.getLabel("label.processado")).append(atualizados).append(".\n");
			resultado.append(Labels.getLabel("label.naoProcessado")).append(erros).append(".\n");
			resultado.append("\n");
			resultado.append(detalhado);
		} catch (IOException ioe) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			log.error(ioe);
		} catch (RuntimeException re){
			// Runtime exceptions put their own message in the report. Other failures get the
			// generic processing-error label instead.
			resultado.append(re.getMessage());
			log.error(re);
		} catch (Exception e) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			log.error(e);
		}
		return resultado.toString();
	}
	
	/**
	 * Processa o arquivo enviado, uma tarifa por linha.
	 * 
	 * @param stream
	 */
	private List<TarifaGrupoContratoVO> processaArquivoEnviado(String stream) throws IOException{
		String linha = null;
		List<TarifaGrupoContratoVO> arquivo = new ArrayList<>();
		
		// The whole text is held in memory as UTF-8 bytes and then re-read through a reader, so it
		// can be parsed line by line.
		InputStream inputStream = converterInputStream(stream);
		try (BufferedReader leitor = new BufferedReader(new InputStreamReader(inputStream))){
			while ((linha = leitor.readLine()) != null){
				// Any line starting with "ID;" is treated as a header and skipped, wherever it
				// appears in the file.
				if (linha.startsWith("ID;"))
					continue;
				TarifaGrupoContratoVO tarifa = new TarifaGrupoContratoVO();				
				// String.split drops trailing empty fields. A blank line, or a line whose last
				// fields are empty, therefore yields fewer than eight elements, and the indexing
				// below throws a runtime exception that lerArquivo reports.
				String[] split = linha.split(";");
				// ID;ID_CONTRATO;ID_CAT_ORIGEM_ID;CAT_ORIGEM_DESC;ID_CAT_DESTINO_ID;CAT_DESTINO_DESC;COBERTURA;TARIFA
				tarifa.setTarifaGrupoContratoId(split[0]);
				tarifa.setGrupoContratoId(split[1]);
				tarifa.setCveOrigem(split[2]);
				tarifa.setDescOrigem(split[3]);
				tarifa.setCveDestino(split[4]);
				tarifa.setDescDestino(split[5]);
				// BooleanUtils.toBoolean accepts "true", "yes" or "on" in any case. Every other
				// value, including an empty one, gives false.
				tarifa.setIndCobertura(BooleanUtils.toBoolean(split[6]));
				tarifa.setTarifa(split[7]);
				arquivo.add(tarifa);
			}
		}
		return arquivo;
	}
	
	/**
	 * @param tarifaVO
	 * @param usuarioId 
	 * @param grupo
	 * @return true se a nova tarifa foi gravada
	 */	

	@Override
	@Transactional(readOnly=false)
	public boolean salvarTarifaVO(TarifaGrupoContratoVO tarifaVO, Integer usuarioId, GrupoContrato grupo) throws SQLException {
		// The existing tariff is found from the value object's fields. A null result means the row
		// describes a tariff that is not yet stored.
		TarifaGrupoContrato tarifa = this.tarifaDAO.obterTarifaPeloVo(tarifaVO);
		
		if (tarifa != null){
			// Existe a Tarifa precisa desativala e criar outra
			tarifa.setActivo(false);
			tarifa.setUsuarioId(usuarioId);
			tarifa.setFecModif(Calendar.getInstance().getTime());
			this.tarifaDAO.actualizacion(tarifa);
		} else {
			// Não existe, somente instanciar os campos
			tarifa = new TarifaGrupoContrato();
			// The template is never persisted; only the copy built from it is saved. Its inactive
			// flag is overridden when the copy is set active below.
			tarifa.setActivo(false);
			tarifa.setUsuarioId(usuarioId);
			tarifa.setFecModif(Calendar.getInstance().getTime());
			// The first stop found for each code is used. lerArquivo has already rejected rows
			// whose non-null codes match no stop.
			tarifa.setOrigem(this.paradaDAO.buscarCVE(tarifaVO.getCveOrigem()).iterator().next());
			tarifa.setDestino(this.paradaDAO.buscarCVE(tarifaVO.getCveDestino()).iterator().next());		
			tarifa.setClaseServicio(this.classeServicoDAO.obtenerID(ClaseServicio.TODOS));
			// Coverage from the file is applied only here. For an existing tariff, the copy keeps
			// the stored coverage.
			tarifa.setIndCobertura(tarifaVO.isIndCobertura());
			tarifa.setGrupoContrato(grupo);
		}		
		
		// Criar uma Tarifa duplicada
		TarifaGrupoContrato tarifanew = duplicaTarifa(tarifa);
		tarifanew.setActivo(true);
		tarifanew.setTarifa(tarifaVO.getTarifa());
		tarifanew.setUsuarioId(usuarioId);
		tarifanew.setFecModif(Calendar.getInstance().getTime());		
		this.tarifaDAO.suscribir(tarifanew);		
		// Success is judged by whether suscribir assigned an ID to the new object.
		return tarifanew.getTarifaGrupoContratoId() != null;
	}
	
	/**
	 * Copies every business field but not the ID, so the object handed to suscribir is inserted as
	 * a new row. The modification time is set to now, not copied.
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
	 * @param in
	 * @return Converte o texto em InputStream
	 */
	private InputStream converterInputStream(String in) {
		// Encodes the text as UTF-8 bytes for processaArquivoEnviado to read.
		byte[] buff = in.getBytes(StandardCharsets.UTF_8);
		return new ByteArrayInputStream(buff);
	}

	@Override
	public List<TarifaGrupoContratoVO> buscarTarifasGrupo(Long grupoContratoId) {
		return this.tarifaDAO.buscarTarifasGrupo(grupoContratoId);
	}

}
