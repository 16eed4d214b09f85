/*
 * Manages stock of preprinted ticket folios. Acquisition creates one active AbastoCentral per form
 * number of an AIDF, assigns them all to the supply sales point and records them in history under
 * movement type 1. Transfers load tickets by AIDF, by form range or by station, point them to the
 * destination and write history with the given movement type; the AIDF-based transfers do nothing
 * when that type is acquisition. Station transfers also send each distinct AIDF to the folio
 * authorization service. The supply and accounting lookups take the first sales point of the
 * matching stock type.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AbastoCentralDAO;
import com.lanbemex.ventaboletos.dao.AbastoHistoDAO;
import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.dao.PtovtaTipoEstoqueDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.dao.TipoMovimentacionDAO;
import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.AbastoHisto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PtovtaTipoEstoque;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.service.AutorizaFolioService;
import com.lanbemex.ventaboletos.service.MovimentacionBilhetesService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("movimentacioBilhetesService")
public class MovimentacionBilhetesServiceImpl implements MovimentacionBilhetesService {

	@Autowired
	private AbastoCentralDAO abastoCentralDAO;

	@Autowired
	private AbastoHistoDAO abastoHistoDAO;

	@Autowired
	private TipoMovimentacionDAO tipoMovimentacionDAO;

	@Autowired
	private PuntoVentaDAO puntoVentaDAO;

	@Autowired
	private PtovtaTipoEstoqueDAO ptovtaTipoEstoqueDAO;

	@Autowired
	private CajaDAO cajaDAO;

	@Autowired
	private AutorizaFolioService autorizaFolioService;

	@Override
	public List<AbastoHisto> obtenerHistoricoMovimetacion(String numBilhete) {
		return null;
	}

	@Override
	public List<AbastoHisto> obtenerHistoricoMovimetacion(Aidf aidf) {
		return null;
	}

	@Override
	public List<AbastoHisto> obtenerHistoricoMovimetacion(Aidf aidf, Date fecInicial, Date fecFinal) {
		return null;
	}

	@Transactional
	@Override
	public void realizaAdquisicionBilhetes(Aidf aidf) {

		// The supply point is looked up once, so every ticket built in the loop shares it.
		PuntoVenta suprimento = buscarAgSuprimento();
		long formInicial = Long.valueOf(aidf.getForminicial());
		long formFinal = Long.valueOf(aidf.getFormfinal());

		List<AbastoCentral> bilhetes = new ArrayList<AbastoCentral>();
		// Both bounds are inclusive: forms 100 to 102 produce three tickets with folios "100",
		// "101" and "102".
		for (long formCorrente = formInicial; formCorrente <= formFinal; formCorrente++) {

			AbastoCentral nuevoBilhete = new AbastoCentral();
			nuevoBilhete.setAidf(aidf);
			nuevoBilhete.setNumfoliopreimpreso(formCorrente + "");
			nuevoBilhete.setNumseriepreimpresa(aidf.getSerie());
			nuevoBilhete.setNumsubseriepreimpreso(aidf.getSubserie());
			nuevoBilhete.setPuntoventa(suprimento);
			// The timestamp is read for each ticket, so tickets in one batch can carry slightly
			// different times.
			nuevoBilhete.setFecmodif(Calendar.getInstance().getTime());
			nuevoBilhete.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			nuevoBilhete.setActivo(true);

			bilhetes.add(nuevoBilhete);
		}

		// Tickets are saved first and then recorded under movement type 1; both steps run in one
		// transaction, so a runtime exception in either rolls back both.
		abastoCentralDAO.suscribirBilhetes(bilhetes);
		TipoMovimentacion adquisicion = tipoMovimentacionDAO.buscarTipoMovimentacio(1);
		abastoHistoDAO.grabaHistoricoBilhetes(bilhetes, adquisicion);
	}

	@Transactional
	@Override
	public void realizaMovimentacionBilhetes(Aidf aidf, PuntoVenta origem, PuntoVenta destino, TipoMovimentacion tipoMovimentacion) {
		// An acquisition type makes this call do nothing and raises no error.
		if (validaTipoMovimentacao(tipoMovimentacion)) {
			List<AbastoCentral> bilhetes = abastoCentralDAO.obtenerBilhetes(aidf, origem);
			atualizaBilhetesEGrabaHistorico(bilhetes, destino, tipoMovimentacion);
		}
	}

	@Transactional
	@Override
	public void realizaMovimentacionBilhetes(Aidf aidf, PuntoVenta origem, PuntoVenta destino, Long cantidad, TipoMovimentacion tipoMovimentacion) {
		if (validaTipoMovimentacao(tipoMovimentacion)) {
			Long formInicial = Long.valueOf(aidf.getForminicial());
			// The range ends cantidad forms past the AIDF's first form: a first form of "100" and
			// a cantidad of 5 give "100" to "105".
			Long formFinal = formInicial + cantidad;
			// The String overload checks the type again, so the check runs twice for this call.
			realizaMovimentacionBilhetes(aidf, origem, destino, formInicial.toString(), formFinal.toString(), tipoMovimentacion);
		}
	}

	@Transactional
	@Override
	public void realizaMovimentacionBilhetes(Aidf aidf, PuntoVenta origem, PuntoVenta destino, String formInicial, String formFinal,
			TipoMovimentacion tipoMovimentacion) {
		if (validaTipoMovimentacao(tipoMovimentacion)) {
			List<AbastoCentral> bilhetes = abastoCentralDAO.obtenerBilhetes(aidf, formInicial, formFinal, origem);
			atualizaBilhetesEGrabaHistorico(bilhetes, destino, tipoMovimentacion);
		}
	}

	// Movements of the acquisition type (id 1) are not allowed here
	private boolean validaTipoMovimentacao(TipoMovimentacion tipoMovimentacion) {
		// Type 1 is fetched from the DAO on every check, and the result comes from
		// TipoMovimentacion.equals; a null argument throws NullPointerException.
		TipoMovimentacion adquisicion = tipoMovimentacionDAO.buscarTipoMovimentacio(1);
		return !tipoMovimentacion.equals(adquisicion);
	}

	@Override
	public List<TipoMovimentacion> obtenerTiposMovimetacion() {
		List<TipoMovimentacion> tiposMovimentacion = tipoMovimentacionDAO.obtenerTodos();
		return tiposMovimentacion;
	}

	@Override
	public PuntoVenta buscarAgSuprimento() {
		PtovtaTipoEstoque tipoSuprimento = ptovtaTipoEstoqueDAO.buscarTipoSuprimento();
		// Only the first supply point found is used; an empty result makes get(0) throw
		// IndexOutOfBoundsException.
		PuntoVenta suprimento = puntoVentaDAO.buscarPuntoVentaPorTipoEstoque(tipoSuprimento).get(0);
		return suprimento;
	}

	@Override
	public PuntoVenta buscarAgContabilidade() {
		PtovtaTipoEstoque tipoContabilidade = ptovtaTipoEstoqueDAO.buscarTipoContabilidade();
		// Follows the same first-match rule as the supply lookup, but for the accounting stock
		// type.
		PuntoVenta contabilidade = puntoVentaDAO.buscarPuntoVentaPorTipoEstoque(tipoContabilidade).get(0);
		return contabilidade;
	}

	@Override
	public List<TipoMovimentacion> obtenerTiposMovimetacionPuntoVenta() {
		List<TipoMovimentacion> tipos = tipoMovimentacionDAO.obtenerTiposMovimetacionPuntoVenta();
		return tipos;
	}

	@Transactional
	@Override
	public void realizaMovimentacionBilhetes(PuntoVenta puntoVentaBilhetes, Estacion origem, Estacion destino, String numSerie,
			String formInicial, String formFinal, TipoMovimentacion tipoMovimentacion) {
		// Tickets are filtered by series, folio range, the sales point that holds them and the
		// origin station.
		List<AbastoCentral> bilhetes = abastoCentralDAO.obtenerBilhetesPorPuntoVenta(numSerie, formInicial, formFinal, puntoVentaBilhetes,
				origem);

		atualizaBilhetesEGrabaHistorico(bilhetes, destino, tipoMovimentacion);

		// Runs after the tickets have been moved and passes the whole requested range, not each
		// ticket's own folio.
		trataRequisicionBilhetesEstacion(bilhetes, origem, destino, formInicial, formFinal, tipoMovimentacion);
	}

	// Registers the folios once each time the AIDF changes along the ticket list
	private void trataRequisicionBilhetesEstacion(List<AbastoCentral> bilhetes, Estacion origem, Estacion destino, String numfolioinicial,
			String numfoliofinal, TipoMovimentacion tipoMovimentacion) {
		Aidf aidfCorrente = null;
		for (AbastoCentral bilhete : bilhetes) {
			// A call is made only when a ticket's AIDF differs from the previous ticket's AIDF, so
			// a list ordered A, A, B, A makes three calls, each with the same requested range and
			// that AIDF's series and empresa.
			if (aidfCorrente == null || (aidfCorrente != null && !aidfCorrente.equals(bilhete.getAidf()))) {
				aidfCorrente = bilhete.getAidf();
				String numseriepreimpresa = aidfCorrente.getSerie();
				autorizaFolioService.noChequeFolioPreimpresos(aidfCorrente, origem, destino, numfolioinicial, numfoliofinal, numseriepreimpresa,
						aidfCorrente.getEmpresa(), tipoMovimentacion);
			}
		}
	}

	/**
	 * This overload is for station destinations and the next one is for sales points; in both, the
	 * ticket update comes before the history write.
	 */
	private void atualizaBilhetesEGrabaHistorico(List<AbastoCentral> bilhetes, Estacion destino, TipoMovimentacion tipoMovimentacion) {
		abastoCentralDAO.actualizaBilhetes(bilhetes, destino);
		abastoHistoDAO.grabaHistoricoBilhetes(bilhetes, tipoMovimentacion);
	}

	private void atualizaBilhetesEGrabaHistorico(List<AbastoCentral> bilhetes, PuntoVenta destino, TipoMovimentacion tipoMovimentacion) {
		abastoCentralDAO.actualizaBilhetes(bilhetes, destino);
		abastoHistoDAO.grabaHistoricoBilhetes(bilhetes, tipoMovimentacion);
	}

	@Override
	public List<String> buscarSeriesBilhetesPorEstacion(Estacion estacion) {
		List<String> seriesEstacion = abastoCentralDAO.buscarSeriesBilhetesPorEstacion(estacion);
		return seriesEstacion;
	}

	@Override
	public String validarEstoqueUtilizado(Aidf aidf, String folioInicial, String folioFinal) {
		String validarEstoqueUtilizado = cajaDAO.validarEstoqueUtilizado(aidf, folioInicial, folioFinal);
		// A null or blank DAO result becomes "0"; any other value is returned unchanged.
		return StringUtils.isBlank(validarEstoqueUtilizado) ? "0" : validarEstoqueUtilizado;

	}

}
