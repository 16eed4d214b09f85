/*
 * Applies a bulk price change to the fares of one contract group from semicolon-separated text.
 * lerArquivo parses the text into TarifaGrupoContratoVO rows through processaArquivoEnviado. It
 * refuses rows for another contract or group and passes each remaining row to salvarTarifaVO. That
 * method deactivates the stored fare and inserts a copy with the new price, so older prices stay
 * as inactive rows. The outcome of each row goes into a text report, which is returned rather than
 * thrown.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.zkoss.util.resource.Labels;

@Service("mudancaMassivaContratoService")
public class MudancaMassivaContratoServiceImpl implements MudancaMassivaContratoService {

	/**
	 * Loads the current fare, updates it, inserts its replacement and lists a contract's fares.
	 */
	@Autowired
	private TarifaGrupoContratoDAO tarifaDAO;

	private static final Logger log = LogManager.getLogger(MudancaMassivaContratoServiceImpl.class);

	/**
	 * The report has an overall status, then the counts of updated and failed rows, then one line
	 * per row with its fare id. For example, with three rows where one names another contract, the
	 * processed count is 2, the not-processed count is 1, and the "with reservations" label is
	 * used.
	 */
	@Override
	@Transactional
	public String lerArquivo(String stream, String numContrato, GrupoContrato grupo) {
		StringBuilder resultado = new StringBuilder();
		StringBuilder detalhado = new StringBuilder();
		Integer atualizados = 0, erros = 0;
		try {
			List<TarifaGrupoContratoVO> arquivosEnviados = processaArquivoEnviado(stream);
			if (arquivosEnviados == null) {
				throw new BusinessException("mudancaMassivaContrato.MSG.arquivoSemTarifa");
			}
			// Read once and stamped on both the retired and the new fare of every row saved in
			// this run.
			Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
			for (TarifaGrupoContratoVO tarifa : arquivosEnviados) {
				// evitando que a tarifa vá para outros contratos
				try {
					if ((tarifa.getNumContrato() == null) && (tarifa.getGrupoContratoId() == null)) {
						erros++;
						detalhado = detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.semContratoGrupo")).
								append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						continue;
					}
					// Both the contract number and the group id must match the selected ones; a
					// mismatch in either counts the row as an error.
					if (!tarifa.getNumContrato().equals(numContrato)
							|| !tarifa.getGrupoContratoId().equals(grupo.getGrupoContratoId())) {
						erros++;
						detalhado = detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.contratoGrupoDiferente")).
								append(tarifa.getTarifaGrupoContratoId()).append(".\n");
						continue;
					}

					// A false result means the inserted row got no id, and the row is reported as
					// not processed.
					if (salvarTarifaVO(tarifa, usuarioId)) {
						atualizados++;
						detalhado.append(Labels.getLabel("label.processado")).append(tarifa.getTarifaGrupoContratoId()).
								append(".\n");

					} else {
						erros++;
						detalhado.append(Labels.getLabel("label.naoProcessado"))
								.append(tarifa.getTarifaGrupoContratoId()).append(".\n");

					}
				} catch (SQLException se) {
					// A database error on one row is logged and counted, and the loop goes on with
					// the next row.
					detalhado.append(Labels.getLabel("mudancaMassivaContrato.MSG.dbErro"))
							.append(tarifa.getTarifaGrupoContratoId()).append(".\n");
					log.error(se);
					erros++;
				}
			}
			resultado.append(Labels.getLabel("label.arquivoProcessado"));
			// Any failed or refused row switches the header to the "with reservations" label.
			if (erros > 0) {
				resultado.append(Labels.getLabel("label.comRessalva"))
						.append(".\n");
			} else {
				resultado.append(Labels.getLabel("label.comSucesso"))
						.append(".\n");
			}
			resultado.append(Labels.getLabel("label.processado"))
					.append(atualizados).append(".\n");
			resultado.append(Labels.getLabel("label.naoProcessado"))
					.append(erros).append(".\n");
			resultado.append(detalhado);

			return resultado.toString();

		} catch (IOException ioe) {
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			log.error(ioe);
			return resultado.toString();
		} catch (RuntimeException re) {
			// Runtime failures, such as a line with too few or non-numeric fields, mark the
			// transaction for rollback so fares saved earlier in the loop are undone, and the
			// exception message becomes the report.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			resultado.append(re.getMessage());
			log.error(re);
			return resultado.toString();
		} catch (Exception e) {
			// Checked exceptions end with the generic processing error and, unlike the runtime
			// branch, request no rollback.
			resultado.append(Labels.getLabel("MSG.Error.processarArquivo"));
			log.error(e);
			return resultado.toString();
		}
	}

	/**
	 * Realiza o processamento do conteúdo do arquivo enviado.
	 * 
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	private List<TarifaGrupoContratoVO> processaArquivoEnviado(String stream) throws IOException {
		// Each line needs at least eight ';'-separated fields: id, contract number, group id,
		// origin code and description, destination code and description, then fare; extra fields
		// are ignored. Empty text gives an empty list.
		String linha = null;
		String[] split;
		TarifaGrupoContratoVO tarifa;
		List<TarifaGrupoContratoVO> arquivo = new ArrayList<TarifaGrupoContratoVO>();

		try (InputStream inputStream = converterInputStream(stream);
				BufferedReader leitor = new BufferedReader(new InputStreamReader(inputStream))) {

			while ((linha = leitor.readLine()) != null) {
				tarifa = new TarifaGrupoContratoVO();
				split = linha.split(";");

				tarifa.setTarifaGrupoContratoId(split[0]);
				tarifa.setNumContrato(split[1]);
				tarifa.setGrupoContratoId(split[2]);
				tarifa.setCveOrigem(split[3]);
				tarifa.setDescOrigem(split[4]);
				tarifa.setCveDestino(split[5]);
				tarifa.setDescDestino(split[6]);
				tarifa.setTarifa(split[7]);

				arquivo.add(tarifa);
			}
		}
		return arquivo;
	}

	/**
	 * The stored fare is deactivated and stamped with user and time, then a copy with the uploaded
	 * price is inserted as the active fare. The copy is made after deactivation, so it starts
	 * inactive until setActivo(true). Returns whether the new row has an id after suscribir.
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean salvarTarifaVO(TarifaGrupoContratoVO tarifaVO, Integer usuarioId) throws SQLException {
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
		
		return (tarifanew.getTarifaGrupoContratoId() != null);
	}

	/**
	 * Cópia dos atributos fixos da tarifa.
	 * 
	 * @param tarifa
	 * @return
	 */
	private TarifaGrupoContrato duplicaTarifa(TarifaGrupoContrato tarifa) {
		// Copies route, group, service class, coverage flag and price, and leaves the id unset.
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
	 * Converte o texto em bytes e logo cria um InpuStream.
	 * 
	 * @param in
	 * @return
	 * @throws IOException
	 */
	private InputStream converterInputStream(String in) throws IOException {
		// Encodes the text as UTF-8 bytes so it can be read back line by line.
		byte[] buff = in.getBytes(StandardCharsets.UTF_8);
		return new ByteArrayInputStream(buff);
	}

	@Override
	public List<TarifaGrupoContratoVO> buscarTarifasContrato(ContratoCorporativo contrato) {
		return tarifaDAO.buscarTarifasContrato(contrato);
	}

	
}
