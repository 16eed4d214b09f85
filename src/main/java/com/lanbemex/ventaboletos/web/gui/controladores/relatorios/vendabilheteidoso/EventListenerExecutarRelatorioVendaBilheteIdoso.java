/*
 * Runs the elderly ticket sale position report from its screen. First the form is checked by
 * ValidaFormRelatorioVendaBilheteIdoso. The report type combo's value picks the enum constant,
 * which supplies the title and reflectively builds the report from a parameter map and a new
 * connection. The map gathers the dates, a printable period, the date type, the company, the
 * routes (either ids or the "all" marker), the optional categories and the granting body
 * description.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utils.FormataUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.EspecializaLista;
import com.lanbemex.ventaboletos.web.utilerias.EventListenerExecutarRelatorio;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.resource.Labels;

public class EventListenerExecutarRelatorioVendaBilheteIdoso extends EventListenerExecutarRelatorio<RelatorioPosicaoVendaBilheteIdosoController> {

	private static final String MASCARA_DATA_COMPLETA = "dd/MM/yyyy hh:mm:ss";
	
	public EventListenerExecutarRelatorioVendaBilheteIdoso(RelatorioPosicaoVendaBilheteIdosoController controller) {
		super(controller);
	}

	@Override
	protected boolean filtrosValidos(RelatorioPosicaoVendaBilheteIdosoController controller) {
		return new ValidaFormRelatorioVendaBilheteIdoso(controller).isValido();
	}

	@Override
	protected Relatorio configuraRelatorio(RelatorioPosicaoVendaBilheteIdosoController controller) throws SQLException {
		// getInstance returns null when reflection fails, and that null is passed back unchanged.
		return getTipoRelatorio().getInstance(getParametros(), controller.getDataSource().getConnection());
	}

	@Override
	protected String getTituloRelatorio() {
		return getTipoRelatorio().getTituloRelatorio();
	}
	
	private ETipoRelatorioVendaBilheteIdoso getTipoRelatorio() {
		// The combo value is parsed as an integer id: 0 selects TRECHO and 1 selects PASSAGEIRO;
		// anything else throws.
		return ETipoRelatorioVendaBilheteIdoso.getEnumById(Integer.valueOf(getController().getTipoRelatorio().getSelectedItem().getValue()));
	}
	
	private ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso getTipoDataSelecionada() {
		return ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso.getEnumById(Integer.valueOf(getController().getTipoData().getSelectedItem().getValue()));
	}
	
	/**
	 * getTipoDataSelecionada is resolved twice: once as the enum under tpData and once for its
	 * name under tipoData.
	 */
	private Map<String, Object> getParametros() {
		Map<String, Object> parametros = new HashMap<>();
		
		parametros.put("NOME_RELATORIO", Labels.getLabel(getTituloRelatorio()));
		parametros.put("dtInicial", getController().getDtInicial().getValue());	
		parametros.put("dtFinal", getController().getDtFinal().getValue());
		parametros.put("periodo", obtemPeriodo());
		parametros.put("tpData", getTipoDataSelecionada());
		parametros.put("empresaId", getController().getEmpresaSelecionada().getEmpresaId());
		parametros.put("empresa", getController().getEmpresaSelecionada().getNombempresa());
		configuraParametrosLinha(parametros);
		getParametroTipoPassagem(parametros);
		parametros.put("tipoData", getTipoDataSelecionada().getNome());
		// Assumes a granting body is selected; the cast takes the combo item's value directly.
		parametros.put("orgao", ((OrgaoConcedente) getController().getCmbOrgaoConcedente().getSelectedItem().getValue()).getDescOrgao());
		return parametros;
	}
	
	private String obtemPeriodo() {
		// Formats both dates with the same mask and joins them with " até " for display in the
		// report.
		return FormataUtil.formataDataToString(getController().getDtInicial().getValue(), "",  MASCARA_DATA_COMPLETA) + " até " + FormataUtil.formataDataToString(getController().getDtFinal().getValue(), "",  MASCARA_DATA_COMPLETA);
	}
	
	private void getParametroTipoPassagem(Map<String, Object> parametros) {
		EspecializaLista<Categoria> especializaLista = new EspecializaLista<>(Categoria.class, getController().getTpPassagemSelList(), "getCategoriaId");
		// The categoriaId key is added only when categories were selected, so its absence means no
		// category filter.
		if (! especializaLista.getLista().isEmpty()) {
			parametros.put("categoriaId", especializaLista.obtemIds());
		}
	}
	
	private void configuraParametrosLinha(Map<String, Object> parametros) {
		EspecializaLista<Ruta> especializaLista = new EspecializaLista<>(Ruta.class, getController().getLinhaSelList(), "getRutaId"); 
		// If the selected routes contain the "all" item, whose key is LISTAR_TODAS and matched via
		// Ruta equality, the constant replaces the id list; otherwise the selected route ids are
		// sent.
		parametros.put("rutaId", (especializaLista.getLista().contains(new Ruta(RelatorioPosicaoVendaBilheteIdosoController.LISTAR_TODAS)) ? RelatorioPosicaoVendaBilheteIdosoController.LISTAR_TODAS : especializaLista.obtemIds()));
		
		if (RelatorioPosicaoVendaBilheteIdosoController.LISTAR_TODAS.equals(parametros.get("rutaId"))) {
			parametros.put("linha", "TODAS");
		} else {
			StringBuilder linhas =  new StringBuilder();
			for (Ruta linha : especializaLista.getLista()) {
				linhas.append(linha.getDescruta()).append(", ");
			}
			// Drops the trailing ", " left by the loop: routes A and B build "A, B, ", which
			// becomes "A, B".
			parametros.put("linha", linhas.substring(0, linhas.length() - 2));
		}
	}
}
