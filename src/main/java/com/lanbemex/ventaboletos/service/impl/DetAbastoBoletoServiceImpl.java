package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DetAbastoBoletoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.DetAbastoBoletoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for DetAbastoBoleto rows. Writes stamp the logged user and modification time, and
 * removal is a soft delete through the active flag.
 */
@Service("detAbastoBoletoService")
public class DetAbastoBoletoServiceImpl implements DetAbastoBoletoService {
	
	@Autowired
	private DetAbastoBoletoDAO detAbastoBoletoDAO;

	@Override
	public List<DetAbastoBoleto> obtenerTodos() {
		return detAbastoBoletoDAO.obtenerTodos();
	}
	
	@Override
	public DetAbastoBoleto obtenerID(Integer id) {
		return detAbastoBoletoDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public DetAbastoBoleto suscribir(DetAbastoBoleto entidad) {
		// Needs a logged user; with none, this call throws before anything is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return detAbastoBoletoDAO.suscribir(entidad);
	}
	
	@Override
	@Transactional
	public DetAbastoBoleto actualizacion(DetAbastoBoleto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return detAbastoBoletoDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(DetAbastoBoleto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Soft delete: the row is kept with activo set to FALSE and saved through an update, not
		// removed.
		detAbastoBoletoDAO.actualizacion(entidad);		
	}
	
	@Override
	public Long getSecuencia(){
		return detAbastoBoletoDAO.getSecuencia();
	}
	
	/**
	 * Desativa os DetAbastoBoleto encontrados e reativa o primeiro e o ultimo,
	 * ajustando os nros de folio de acordo com a abertura
	 * @param origem
	 * @param numfolioinicial
	 * @param numfoliofinal
	 * @param numseriepreimpresa
	 */
	@Override
	public void desabilitaDetAbastos(Estacion origem, String numfolioinicial, String numfoliofinal, String numseriepreimpresa){
		// The first and last elements get special handling below, so the order of this list
		// decides which two rows stay active.
		List<DetAbastoBoleto> detAbastoBoletos = detAbastoBoletoDAO.buscaDetAbastoBoletos(origem, numfolioinicial, numfoliofinal, numseriepreimpresa);
		// With no matches nothing changes, and no error is raised.
		if (!detAbastoBoletos.isEmpty()) {
			// setando inativo para os detabastos encontrados
			detAbastoBoletoDAO.desativaDetAbastos(detAbastoBoletos);
			
			// definindo o primeiro como ativo e com foliofinal no primeiro folio da abertura
			DetAbastoBoleto detAbastoBoletoInicial = detAbastoBoletos.get(0);
			String numfoliofinalOriginal = detAbastoBoletoInicial.getNumfoliofinal();
			// The first row is cut so it ends at the opening's first folio. For example, a row
			// 100..200 with the opening at 150 becomes 100..150.
			detAbastoBoletoInicial.setNumfoliofinal(numfolioinicial);
			detAbastoBoletoInicial.setActivo(Boolean.TRUE);		
			// This row was deactivated just above; the update turns it back on. The order of these
			// two steps must stay as it is.
			detAbastoBoletoDAO.actualizacion(detAbastoBoletoInicial);
			
			// definindo o ultimo como ativo e com folioinicial no foliofinal da abertura
			DetAbastoBoleto detAbastoBoletoFinal = detAbastoBoletos.get(detAbastoBoletos.size()-1);
			// The last row is moved to start at the opening's final folio. If only one row
			// matched, a new row is created for the remainder of that batch after the opening.
			if (detAbastoBoletos.size() == 1) {
				try {
					detAbastoBoletoFinal = movimentaDetAbasto(detAbastoBoletoInicial, detAbastoBoletoInicial.getAbastoBoleto(), numfoliofinal, numfoliofinalOriginal);
				} catch (BusinessException e) {
					throw new RuntimeException(e);
				}
				suscribir(detAbastoBoletoFinal);
			} else {
				detAbastoBoletoFinal.setNumfolioinicial(numfoliofinal);		
				detAbastoBoletoFinal.setActivo(Boolean.TRUE);	
				detAbastoBoletoDAO.actualizacion(detAbastoBoletoFinal);
			}
		}
	}
	
	@Override
	public List<DetAbastoBoleto> buscabDetAbastoBoletoAutomatico(Estacion estacion, String numseriepreimpresa){
		return detAbastoBoletoDAO.buscabDetAbastoBoletoAutomatico(estacion, numseriepreimpresa);
	}
	
	@Override
	public List<Object> buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(Aidf aidf){
		return detAbastoBoletoDAO.buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(aidf);
	}
	
	/**
	 * Clona os dados do detAbastoBoleto em um novo objeto para transferencia
	 * @param detAbasto
	 * @param abasto
	 * @param folioInicial
	 * @param folioFinal
	 * @return {@link DetAbastoBoleto} novo objeto montado
	 * @throws BusinessException se detAbasto for nulo
	 */
	@Override
	public DetAbastoBoleto movimentaDetAbasto(DetAbastoBoleto detAbasto, AbastoBoleto abasto, String folioInicial, String folioFinal) throws BusinessException {
		if (detAbasto == null) {
			// The argument is a message key, not text for display.
			throw new BusinessException("movimentacionBilhetesController.MSG.origemNaoEncontrada");
		}
		
		// Any failure while copying is rethrown as a BusinessException that carries only the
		// original message.
		try {
			// The copy is not persisted here and has no id. Active flag, user and dates are left
			// unset for the caller to fill in.
			DetAbastoBoleto novo = new DetAbastoBoleto();			
			novo.setAidf(detAbasto.getAidf());			
			novo.setIndinutiliza(detAbasto.getIndinutiliza());			
			novo.setNummovimiento(detAbasto.getNummovimiento());			
			novo.setNumseriepreimpresa(detAbasto.getNumseriepreimpresa());			
			novo.setStatusenvio(detAbasto.getStatusenvio());			
			novo.setStatusfirma(detAbasto.getStatusfirma());			
			novo.setStatusoperacion(detAbasto.getStatusoperacion());
			// The copy belongs to the given abasto and folio range instead of those of the source.
			novo.setAbastoBoleto(abasto);
			novo.setNumfolioinicial(folioInicial);
			novo.setNumfoliofinal(folioFinal);
			
			return novo;
			
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}	
	
	@Override
	public DetAbastoBoleto buscarPorAidf(Long aidfId, Integer puntoVenta, String folioInicial, String folioFinal) {
		return detAbastoBoletoDAO.buscarPorAidf(aidfId, puntoVenta, folioInicial, folioFinal);
	}

	@Override
	public List<Aidf> buscarAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta origem) {
		return detAbastoBoletoDAO.buscarAidfsPorEmpresaAgencia(empresa, origem);
	}
	
}
