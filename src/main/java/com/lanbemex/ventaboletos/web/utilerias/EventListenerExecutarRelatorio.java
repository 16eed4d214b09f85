/*
 * Base listener that opens a report in a modal window when its event fires. Subclasses validate
 * the controller's filters, build the report and name the window's title label. onEvent runs them
 * in that order and passes the report to the view page under the key "relatorio".
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public abstract class EventListenerExecutarRelatorio<T extends MyGenericForwardComposer> implements EventListener {

	private T controller;

	public EventListenerExecutarRelatorio(T controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent(Event event) throws Exception {
		// When the filters are invalid nothing opens. A SQLException from configuraRelatorio
		// propagates out of onEvent.
		if (filtrosValidos(controller)) {
			Relatorio relatorio = configuraRelatorio(controller);

			Map<Object, Object> args = new HashMap<Object, Object>();
			args.put("relatorio", relatorio);
			controller.openWindow("/component/reportView.zul", Labels.getLabel(getTituloRelatorio()), args, MyGenericForwardComposer.MODAL);
		}
	}

	/**
	 * Verifica se os filtros selecionados são válidos
	 */
	protected abstract boolean filtrosValidos(T controller);

	protected abstract Relatorio configuraRelatorio(T controller) throws SQLException;

	/**
	 * Deve conter o label que se refere ao título da janela que mostrará o relatório
	 * Ex: Labels.getLabel(getTituloRelatorio())
	 */
	protected abstract String getTituloRelatorio();

	public T getController() {
		return this.controller;
	}
}
