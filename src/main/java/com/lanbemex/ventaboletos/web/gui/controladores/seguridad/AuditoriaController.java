/*
 * Lets the user search audit logs by module, system, action and date range, and open any found
 * record in a detail window. onClick$btnPesquisa picks one of two modes. With no user id or free
 * text, a paged database query fills auditoriaList. Otherwise AuditLogService returns a filtered
 * list, which is narrowed in memory and shown in auditoriaModelDetailList. Each mode shows its own
 * list and hides the other. Both modes read the same combos and date boxes, and both lists open
 * the same detail window on double-click.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.google.gson.Gson;
import com.lanbemex.ventaboletos.auditoria.AuditControl;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditModule;
import com.lanbemex.ventaboletos.entidad.AuditService;
import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.enums.auditoria.EnumAuditAction;
import com.lanbemex.ventaboletos.service.AuditLogService;
import com.lanbemex.ventaboletos.service.AuditModuleService;
import com.lanbemex.ventaboletos.service.SistemaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAudit;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEntityDetail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Datebox;

@Controller("auditoriaController")
@Scope("prototype")
public class AuditoriaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(AuditoriaController.class);

	@Autowired
	private AuditModuleService auditModuleService;

	@Autowired
	private SistemaService sistemaService;

	@Autowired
	private AuditLogService auditLogService;

	private List<AuditModule> lsModulo;
	private List<Sistema> lsAmbiente;
	private List<EnumAuditAction> lsAcao;

	private Combobox cmbModulo;
	private Combobox cmbAmbiente;
	private Combobox cmbAcao;

	private Datebox dtDataInicial;
	private Datebox dtDataFinal;

	private Textbox txtMdUsuario;
	private Textbox txtMdCustom;

	private MyListbox auditoriaList;
	private MyListbox auditoriaModelDetailList;

	@Autowired
	private transient PagedListWrapper<AuditLog> plwAuditoria;

	private Paging pagingAudit;
	private Paging pagingModuleDetail;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsModulo = new ArrayList<AuditModule>();
		AuditModule modulo = new AuditModule();
		modulo.setNameModule("Todos");
		lsModulo.add(modulo);
		lsModulo.addAll(auditModuleService.obtenerTodos());

		lsAmbiente = new ArrayList<Sistema>();
		Sistema sistemaTodos = new Sistema();
		sistemaTodos.setNombsistema("TODOS");
		lsAmbiente.add(sistemaTodos);
		lsAmbiente.addAll(sistemaService.obtenerTodos());

		lsAcao = obterAcoes();

		super.doAfterCompose(comp);

		// Both listboxes pass their selected AuditLog to the detail window. The detail list holds
		// the same AuditLog objects that gerarLogModelDetail sets on it.
		auditoriaList.setItemRenderer(new RenderAudit());
		auditoriaList.addEventListener("onDoubleClick", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				verDetalhesModulo(auditoriaList.getSelected());
			}
		});

		auditoriaModelDetailList.setItemRenderer(new RenderEntityDetail());
		auditoriaModelDetailList.addEventListener("onDoubleClick", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				verDetalhesModulo(auditoriaModelDetailList.getSelected());
			}
		});

		refreshLista();

	}

	public void onClick$btnPesquisa(Event ev) {

		// Text in either the user field or the free-text field selects the in-memory search, which
		// loads every matching log at once. With both fields empty, the paged query in
		// refreshLista runs instead.
		if ((txtMdCustom.getValue() != null && !txtMdCustom.getValue().isEmpty())
				|| (txtMdUsuario.getValue() != null && !txtMdUsuario.getValue().isEmpty())) {
			gerarLogModelDetail();
		} else {
			refreshLista();
		}

	}

	public Paging getPagingAudit() {
	  return pagingAudit;
	}

	public void setPagingAudit(Paging pagingAudit) {
	  this.pagingAudit = pagingAudit;
	}

	public Combobox getCmbModulo() {
		return cmbModulo;
	}

	public void setCmbModulo(Combobox cmbModulo) {
		this.cmbModulo = cmbModulo;
	}

	public List<AuditModule> getLsModulo() {
		return lsModulo;
	}

	public void setLsModulo(List<AuditModule> lsModulo) {
		this.lsModulo = lsModulo;
	}

	public MyListbox getAuditoriaList() {
		return auditoriaList;
	}

	public void setAuditoriaList(MyListbox auditoriaList) {
		this.auditoriaList = auditoriaList;
	}

	public List<Sistema> getLsAmbiente() {
		return lsAmbiente;
	}

	public void setLsAmbiente(List<Sistema> lsAmbiente) {
		this.lsAmbiente = lsAmbiente;
	}

	public Combobox getCmbAmbiente() {
		return cmbAmbiente;
	}

	public void setCmbAmbiente(Combobox cmbAmbiente) {
		this.cmbAmbiente = cmbAmbiente;
	}

	public Combobox getCmbAcao() {
		return cmbAcao;
	}

	public void setCmbAcao(Combobox cmbAcao) {
		this.cmbAcao = cmbAcao;
	}

	public List<EnumAuditAction> getLsAcao() {
		return lsAcao;
	}

	public void setLsAcao(List<EnumAuditAction> lsAcao) {
		this.lsAcao = lsAcao;
	}

	public Paging getPagingModuleDetail() {
		return pagingModuleDetail;
	}

	public void setPagingModuleDetail(Paging pagingModuleDetail) {
		this.pagingModuleDetail = pagingModuleDetail;
	}

	/**
	 * Builds a HibernateSearchObject with the page size of pagingAudit and adds one filter for
	 * each field that is set. PagedListWrapper then fills auditoriaList from it.
	 */
	private void refreshLista() {
		auditoriaList.setVisible(true);
		auditoriaModelDetailList.setVisible(false);

		HibernateSearchObject<AuditLog> auditBusqueda = new HibernateSearchObject<AuditLog>(AuditLog.class,
					pagingAudit.getPageSize());

		Comboitem cbiModulo = cmbModulo.getSelectedItem();
		if (cbiModulo != null) {
			AuditModule module = (AuditModule) cbiModulo.getValue();
			if (module.getAuditModuleId() != null) {
				auditBusqueda.addFilterEqual("service.module", module);
			}
		}

		// Each date bound is applied on its own, so a start date alone returns every log from that
		// date onward.
		Date dataInicial = dtDataInicial.getValue();
		if (dataInicial != null) {
			auditBusqueda.addFilterGreaterOrEqual("createdDate", dataInicial);
		}

		Date dataFinal = dtDataFinal.getValue();
		if (dataFinal != null) {
			auditBusqueda.addFilterLessOrEqual("createdDate", dataFinal);
		}

		Comboitem cbiAmbiente = cmbAmbiente.getSelectedItem();
		if (cbiAmbiente != null) {
			Sistema sistema = (Sistema) cbiAmbiente.getValue();
			// Choosing the system named DIGITACAO only shows a notice and returns before the query
			// runs, so the list keeps its previous content.
			if (sistema.getNombsistema().equals("DIGITACAO")) {
				try {
					Messagebox.show("A auditoria não está habilitada para o sistema " + sistema.getNombsistema(),
							Labels.getLabel("auditoriaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				} catch (InterruptedException e) {
				}
				return;
			}
			if (sistema.getSistemaId() != null) {
				auditBusqueda.addFilterEqual("sistema", sistema);
			}
		}

		Comboitem cbiAcao = cmbAcao.getSelectedItem();
		if (cbiAcao != null) {
			EnumAuditAction action = (EnumAuditAction) cbiAcao.getValue();
			// The filter compares the stored action with the enum's id, not with the enum itself.
			if (action != EnumAuditAction.TODOS) {
				auditBusqueda.addFilterEqual("action", action.getId());
			}
		}

		plwAuditoria.init(auditBusqueda, auditoriaList, pagingAudit);

		// An empty first page means nothing matched, so the user is told.
		if (auditoriaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("auditoriaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Opens the detail window modally, with the record under the key "auditLog" that
	 * AuditModuleDetailController reads. A double-click with nothing selected is ignored.
	 */
	private void verDetalhesModulo(Object auditLog) {
		if (auditLog == null)
			return;

		Map args = new HashMap();
		args.put("auditLog", auditLog);

		openWindow("/gui/seguridad/auditModuleDetail.zul", Labels
				.getLabel("auditModuleDetailController.window.title"), args,
				MODAL);

	}

	/**
	 * Fills an AuditLog as the filter for AuditLogService.filtrarLog. It then narrows the result
	 * in memory by user id and by free text, and shows the whole list in auditoriaModelDetailList.
	 */
	private void gerarLogModelDetail() {
		auditoriaList.setVisible(false);
		auditoriaModelDetailList.setVisible(true);

		AuditLog auditLog = new AuditLog();
		AuditModule module = null;

		Comboitem cbiModulo = cmbModulo.getSelectedItem();
		if (cbiModulo != null) {
			module = (AuditModule) cbiModulo.getValue();
			if (module.getAuditModuleId() != null) {
				// This service object carries the module choice into the filter.
				AuditService service = new AuditService();
				service.setModule(module);
				auditLog.setService(service);
			}
		}

		Date dataInicio = dtDataInicial.getValue();
		Date dataFim = dtDataFinal.getValue();

		// Unlike refreshLista, the dates are applied only as a pair, so a start date with no end
		// date filters nothing.
		if (dataInicio != null && dataFim != null) {
			auditLog.setDataInicio(dataInicio);
			auditLog.setDataFim(dataFim);
		}

		Comboitem cbiAmbiente = cmbAmbiente.getSelectedItem();
		if (cbiAmbiente != null) {
			Sistema sistema = (Sistema) cbiAmbiente.getValue();
			// As in refreshLista, choosing the DIGITACAO system stops the search with a notice.
			if (sistema.getNombsistema().equals("DIGITACAO")) {
				try {
					Messagebox.show("A auditoria não está habilitada para o sistema " + sistema.getNombsistema(),
							Labels.getLabel("auditoriaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				} catch (InterruptedException e) {
				}
				return;
			}
			if (sistema.getSistemaId() != null) {
				auditLog.setSistema(sistema);
			}
		}

		Comboitem cbiAcao = cmbAcao.getSelectedItem();
		if (cbiAcao != null) {
			EnumAuditAction action = (EnumAuditAction) cbiAcao.getValue();
			if (action != EnumAuditAction.TODOS) {
				auditLog.setAction(action.getId());
			}
		}

		List<AuditLog> logs = auditLogService.filtrarLog(auditLog);

		// Returning here leaves the detail list visible, still holding whatever it showed before.
		if (logs == null || logs.size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("auditoriaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}

			return;
		}

		String usuario = txtMdUsuario.getValue().trim();
		if (!usuario.isEmpty()) {
			// A user field value that is not an integer matches no logs.
			try {
				// For example, "42" keeps only the logs whose entity has a usuarioid field holding
				// the Integer 42.
				Integer userId = Integer.parseInt(usuario);
				logs = recuperarUserLogs(logs, userId);
			} catch (NumberFormatException nfe) {
				logs = new ArrayList<AuditLog>();
			}
		}

		// The free-text filter runs on the result of the user filter, so when both fields are set
		// a log must pass both.
		if (!txtMdCustom.getValue().isEmpty()) {
			logs = recuperarCustomLogs(logs, txtMdCustom.getValue());
		}

		if (logs.size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("auditoriaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				log.info(ex.getStackTrace());
			}
		}

		// All matching logs go to the list at once; the paging component only receives the total
		// count.
		pagingModuleDetail.setTotalSize(logs.size());

		auditoriaModelDetailList.setData(logs);
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	private List<EnumAuditAction> obterAcoes() {
		List<EnumAuditAction> lsAcao = new ArrayList<EnumAuditAction>();
		lsAcao.add(EnumAuditAction.TODOS);
		lsAcao.add(EnumAuditAction.CRIACAO);
		lsAcao.add(EnumAuditAction.ALTERACAO);
		lsAcao.add(EnumAuditAction.EXCLUSAO);
		return lsAcao;
	}

	/**
	 * Deserializes each log's entity with the shared Gson, using the same package-plus-name class
	 * lookup as the detail window. A log is kept when a declared field named usuarioid, in any
	 * letter case, equals userId. Only fields declared on the entity class itself are checked, and
	 * the check stops at the first field with that name. Any of the caught exceptions ends the
	 * whole loop, so the result holds only the matches found before it.
	 */
	private List<AuditLog> recuperarUserLogs(List<AuditLog> logs, Integer userId) {
		Gson gson = AuditControl.getGson();
		List<AuditLog> logsUser = new ArrayList<>();
		Class<?> clazz;
		Field[] fields;
		try {
			for (AuditLog auditLog : logs) {
				clazz = Class.forName("com.lanbemex.ventaboletos.entidad"
						.concat(".")
						.concat(auditLog.getEntityName()));
				Object entity =	gson.fromJson(auditLog.getEntityDetail(), clazz);
				fields = entity.getClass().getDeclaredFields();
				for (Field field : fields) {
					if (field.getName().equalsIgnoreCase("usuarioid")) {
						field.setAccessible(true);
						// Integer.equals is true only for an Integer of the same value, so a field
						// that holds another number type does not match.
						if (userId.equals(field.get(entity)))
							logsUser.add(auditLog);
						break;
					}
				}
			}
		} catch (ClassNotFoundException classNotFoundException) {
			log.error(classNotFoundException.getStackTrace());
		} catch (SecurityException securityException) {
			log.error(securityException.getStackTrace());
		} catch (IllegalArgumentException illegalArgumentException) {
			log.error(illegalArgumentException.getStackTrace());
		} catch (IllegalAccessException illegalAccessException) {
			log.error(illegalAccessException.getStackTrace());
		}
		return logsUser;
	}

	/**
	 * Keeps the logs whose raw entity JSON contains param as a case-sensitive substring. For
	 * example, "Silva" matches a detail holding "Silva" but not one holding only "SILVA".
	 */
	private List<AuditLog> recuperarCustomLogs(List<AuditLog> logs, String param) {
		List<AuditLog> logsCustom = new ArrayList<>();
		for (AuditLog auditLog : logs) {
			if (auditLog.getEntityDetail().contains(param)) { logsCustom.add(auditLog); }
		}
		return logsCustom;
	}

}
