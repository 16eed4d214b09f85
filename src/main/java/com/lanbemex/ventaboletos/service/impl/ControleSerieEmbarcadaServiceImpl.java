/*
 * Picks a series for an embarked ticket by company and state. It first asks the embedded-series
 * DAO for a reusable series, up to five times. Only if none comes back does it build a new series
 * number from the BPe control record, the embarked series and a generated sequence. The whole
 * lookup runs in one transaction, and a newly built series always carries number "0".
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CtrlSerieBPeDAO;
import com.lanbemex.ventaboletos.dao.CtrlSerieEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.CtrlSerieBPe;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.exception.SerieEmbarcadaNaoDisponivelException;
import com.lanbemex.ventaboletos.service.ControleSerieEmbarcadaService;
import com.lanbemex.ventaboletos.vo.embarcada.SerieEmbarcada;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("controleSerieEmbarcadaService")
public class ControleSerieEmbarcadaServiceImpl implements ControleSerieEmbarcadaService {

	private static final Logger log = Logger.getLogger(ControleSerieEmbarcadaServiceImpl.class);
	
	@Autowired
	private CtrlSerieEmbarcadaDAO ctrlSerieEmbarcadaDAO;

	@Autowired
	private CtrlSerieBPeDAO ctrlSerieBPeDAO;


	@Override
	@Transactional
	public SerieEmbarcada buscarSerieEmbarcada(CtrlSerieEmbarcada controleSerieEmbarcada) {

		SerieEmbarcada serieembarcada = null;
		
		log.info(String.format("BuscarSerieEmbarcada :: Empresa:%s Estado:%s", controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado()));

		// The loop stops after five calls or as soon as a series is returned. A
		// SerieEmbarcadaNaoDisponivelException ends it at once and falls through to building a new
		// series.
		int tentativas = 0;

		do{

			tentativas++;

			try {
				
				serieembarcada = ctrlSerieEmbarcadaDAO.buscarSerieEmbarcadaDisponivel(controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado().getEstadoId());
			}catch(SerieEmbarcadaNaoDisponivelException e){
				
				break;
			}

		}while(tentativas < 5 && serieembarcada == null);


		if(serieembarcada == null){
			
			log.info("BuscarSerieEmbarcada :: Reaproveitamento nao disponivel");
			
			CtrlSerieBPe ctrlSerieBpe = ctrlSerieBPeDAO.buscarPorEmpresaEstado(controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado().getEstadoId());

			// A missing control row or series aborts with an unchecked exception, which makes
			// @Transactional roll back the transaction.
			if(ctrlSerieBpe == null || ctrlSerieBpe.getSerie() == null){
				
				log.info(String.format("BuscarSerieEmbarcada :: Serie não encontrada para Empresa:%s Estado:%s", controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado()));
				throw new RuntimeException(String.format("Serie não encontrada para Empresa:%s Estado:%s", controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado()));
			}
			
			Integer serieBpe = Integer.valueOf(ctrlSerieBpe.getSerie());
			Integer serieEmbarcada = ctrlSerieBPeDAO.buscarSerieEmb(controleSerieEmbarcada.getEmpresa().getEmpresaId(),controleSerieEmbarcada.getEstado().getEstadoId().toString());
			// Takes the larger of the BPe series and the embarked series. For example, BPe 3 and
			// embarked 7 give 7, while a null embarked value keeps 3.
			Integer serieVlmax = (serieEmbarcada != null && serieBpe<serieEmbarcada)?serieEmbarcada:serieBpe; 

			// The new series is one above that maximum, so 7 becomes 8.
			Integer	serie = serieVlmax == null?1:serieVlmax+1;
			
			log.info(String.format("BuscarSerieEmbarcada :: Serie em uso [%d]", serie));
			
			// Sequence generation and lookup are keyed by the state's getCveestado value, not by
			// the state id used in the earlier queries.
			ctrlSerieBPeDAO.gerarSeqSerieBPe(controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado().getCveestado(), serie);

			Integer serieBpeSeq = ctrlSerieBPeDAO.buscarSequencia(controleSerieEmbarcada.getEmpresa().getEmpresaId(), controleSerieEmbarcada.getEstado().getCveestado());

			// If the stored sequence is at or above the computed series, the sequence value wins.
			// For example, computed 8 with sequence 10 gives 10, while computed 8 with sequence 5
			// stays 8.
			serie = serie<=serieBpeSeq?serieBpeSeq:serie;

			log.info(String.format("BuscarSerieEmbarcada :: Serie selecionada [%d]", serie));
			
			serieembarcada = new SerieEmbarcada();
			serieembarcada.setSerie(serie.toString());
			serieembarcada.setNumero("0");
		}
		
		return serieembarcada;
	}
	
}
