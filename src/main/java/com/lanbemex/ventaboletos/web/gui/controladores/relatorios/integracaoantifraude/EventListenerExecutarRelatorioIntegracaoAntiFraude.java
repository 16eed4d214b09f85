/*
 * Runs the anti-fraud report when the form's run button is clicked. It supplies the report's title
 * key and checks the filters with ValidaFormRelatorioIntegracaoAntiFraude. It then builds a
 * RelatorioIntegracaoAntiFraude from a parameter map and a fresh connection. The map is built from
 * the controller's dates, its selected companies and points of sale, and the selected items of its
 * three status lists.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioIntegracaoAntiFraude;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utils.FormataUtil;
import com.lanbemex.ventaboletos.web.utilerias.EventListenerExecutarRelatorio;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.EventListener;

public class EventListenerExecutarRelatorioIntegracaoAntiFraude extends EventListenerExecutarRelatorio<RelatorioIntegracaoAntiFraudeController> implements EventListener {

	/**
	 * Pattern applied to both ends of the period text.
	 */
	private static final String MASCARA_DATA = "dd/MM/yyyy";

	public EventListenerExecutarRelatorioIntegracaoAntiFraude(RelatorioIntegracaoAntiFraudeController controller) {
		super(controller);
	}

	@Override
	protected String getTituloRelatorio() {
		return RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO;
	}

	@Override
	protected boolean filtrosValidos(RelatorioIntegracaoAntiFraudeController controller) {
		return new ValidaFormRelatorioIntegracaoAntiFraude(controller).isValido();
	}

	@Override
	protected Relatorio configuraRelatorio(RelatorioIntegracaoAntiFraudeController controller) throws SQLException {
		// Opens a new connection from the controller's data source on each run and hands it to the
		// report.
		return new RelatorioIntegracaoAntiFraude(getParametros(), controller.getDataSource().getConnection());
	}

	private Map<String, Object> getParametros() {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The map keys are the parameter names the report receives.
		parametros.put("NOME_RELATORIO", Labels.getLabel(getTituloRelatorio()));
		
		// filtros
		parametros.put("dtInicial", getController().getDtInicial().getValue());
		parametros.put("dtFinal", getController().getDtFinal().getValue());
		// Gives the range as "dd/MM/yyyy até dd/MM/yyyy".
		parametros.put("periodo", obtemPeriodo());
		
		//Empresa
		StringBuilder empresaIds = new StringBuilder();
		StringBuilder empresas = new StringBuilder();
		
		// Copied into a new list from the selected list's data; null entries are skipped below.
		List<Empresa> lsEmpresasSelecionadas = new ArrayList(Arrays.asList(getController().getEmpresaSelList().getData()));

		// empresaId is only put when something is selected. Otherwise the key is absent and the
		// display text is "Todas".
		if (!lsEmpresasSelecionadas.isEmpty()) {
			for (int i = 0; i < lsEmpresasSelecionadas.size(); i++) {
				Empresa empresa = lsEmpresasSelecionadas.get(i);

				if (empresa != null) {
					if (empresaIds.length() > 0)
						empresaIds.append(",");
					
					// Ids are joined with commas and no spaces; for example, companies 2 and 7
					// give "2,7".
					empresaIds.append(empresa.getEmpresaId());

					if (empresas.length() > 0)
						empresas.append(",");
					
					empresas.append(empresa.getNombempresa());
				}
			}
			
			parametros.put("empresaId", empresaIds.toString());
			parametros.put("empresa", empresas.toString());
		} else {
			parametros.put("empresa", "Todas");
		}
		
		//PuntoVenta
		StringBuilder puntoVentaIds = new StringBuilder();
		StringBuilder puntoVentas = new StringBuilder();
		
		// Same pattern as companies: comma-joined ids when points of sale are selected, otherwise
		// "Todas" and no puntoventaId.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(Arrays.asList(getController().getPuntoVentaSelList().getData()));

		if (!lsPuntoVentaSelecionados.isEmpty()) {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);

				if (puntoVenta != null) {
					if (puntoVentaIds.length() > 0)
						puntoVentaIds.append(",");
					
					puntoVentaIds.append(puntoVenta.getPuntoventaId());

					if (puntoVentas.length() > 0)
						puntoVentas.append(",");
					
					puntoVentas.append(puntoVenta.getPuntoventaId());
					puntoVentas = puntoVentas.append(puntoVenta.getNombpuntoventa());
				}
			}
			
			parametros.put("puntoventaId", puntoVentaIds.toString());
			parametros.put("puntoventa", puntoVentas.toString());
		} else {
			parametros.put("puntoventa", "Todas");
		}
		
		// Adds the status filters after the company and point-of-sale ones, into the same map.
		obtemIdsEDescricaoStatusKondutoSelecionados(parametros);
		
		return parametros;
	}

	private void obtemIdsEDescricaoStatusKondutoSelecionados(Map<String, Object> parametros) {
		// Only the currently selected rows count. If all are deselected, both the id and
		// description strings are "".
		List<EStatusKondutoTotalBus> statusKondutoTotalBusSelecionados = getController().getKondutoTotalBusList().getItensSelecionados(EStatusKondutoTotalBus.class);
		parametros.put("statusKondutoTotalBusId", EStatusKondutoTotalBus.getIdTodos(statusKondutoTotalBusSelecionados));
		parametros.put("statusKondutoTotalBus", EStatusKondutoTotalBus.getDescricaoTodos(statusKondutoTotalBusSelecionados));
		
		List<EStatusKondutoEnvio> statusKondutoEnvioSelecionados = getController().getKondutoEnvioList().getItensSelecionados(EStatusKondutoEnvio.class);
		parametros.put("statusKondutoEnvioId", EStatusKondutoEnvio.getIdTodos(statusKondutoEnvioSelecionados));
		parametros.put("statusKondutoEnvio", EStatusKondutoEnvio.getDescricaoTodos(statusKondutoEnvioSelecionados));
		
		List<EStatusKonduto> statusKondutoSelecionados = getController().getKondutoList().getItensSelecionados(EStatusKonduto.class);
		// For this list the codes are the status names, for example "'APPROVED', 'FRAUD'".
		parametros.put("statusKondutoId", EStatusKonduto.getIdTodos(statusKondutoSelecionados));
		parametros.put("statusKonduto", EStatusKonduto.getDescricaoTodos(statusKondutoSelecionados));
	}
	
	private String obtemPeriodo() {
		return FormataUtil.formataDataToString(getController().getDtInicial().getValue(), "", MASCARA_DATA)+" até "+FormataUtil.formataDataToString(getController().getDtFinal().getValue(), "", MASCARA_DATA);
	}
}
