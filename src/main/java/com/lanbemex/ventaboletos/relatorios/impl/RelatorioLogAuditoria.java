/*
 * Turns a list of LogAuditoria entities into LogAuditoriaBean rows and hands them to the report as
 * a JasperReports bean collection data source; all the conversion happens in the constructor.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.relatorios.utilitarios.LogAuditoriaBean;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioLogAuditoria extends RelatorioDemandas {

	public RelatorioLogAuditoria(Map<String, Object> parametros, Connection conexao, List list) throws Exception {
		super(parametros, conexao);

		List<LogAuditoriaBean> listaBean = new ArrayList<LogAuditoriaBean>();
		// Each element is cast to LogAuditoria, so any other type in the raw list throws
		// ClassCastException.
		for (Object object : list) {

			LogAuditoria log = (LogAuditoria) object;

			LogAuditoriaBean bean = new LogAuditoriaBean();

			bean.setIdAuditado(log.getIdAuditado());
			bean.setCampoAlterado(log.getCampoAlterado());
			// A missing company or user becomes an empty string in the bean rather than null.
			bean.setEmpresa(log.getEmpresa() != null ? log.getEmpresa().getNombempresa() : "");
			bean.setUsuario(log.getUsuario() != null ? log.getUsuario().getNombusuario() : "");
			bean.setClasseAlterada(log.getClasseAlterada());
			bean.setClassePrincipal(log.getClassePrincipal());
			bean.setTela(log.getTela());
			bean.setDataAlteracao(log.getFecmodif());
			bean.setCampoAlterado(log.getCampoAlterado());
			// The entity's new value is what the bean exposes as the current value.
			bean.setValorAtual(log.getValorNovo());
			bean.setValorAnterior(log.getValorAnterior());
			bean.setTipoAlteracao(log.getTipoAlteracao());

			listaBean.add(bean);

		}
		this.setCollectionDataSource(new JRBeanCollectionDataSource(listaBean));
	}

}
