/*
 * Shows the stored entity of one audit record as JSON text in txtEntityJson. The record arrives as
 * the "auditLog" argument of the window, which AuditoriaController passes when a row is
 * double-clicked.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.auditoria.AuditControl;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Textbox;

@Controller("auditModuleDetailController")
@Scope("prototype")
public class AuditModuleDetailController extends MyGenericForwardComposer {

  private static final long serialVersionUID = 1L;

  private static Logger log = Logger.getLogger(AuditModuleDetailController.class);

  private Textbox txtEntityJson;

  @Override
  public void doAfterCompose(Component comp) throws Exception {
    super.doAfterCompose(comp);

    AuditLog auditLog = (AuditLog) Executions.getCurrent().getArg().get("auditLog");

    try {
      // The class is found by appending the stored entity name to the entidad package, so the name
      // must be a simple class name in that package. If no such class exists, the textbox is left
      // unchanged and only a debug line is logged.
      Class<?> clazz = Class.forName("com.lanbemex.ventaboletos.entidad"
            .concat(".")
            .concat(auditLog.getEntityName()));

      Object clazzJson = AuditControl.getGson().fromJson(auditLog.getEntityDetail(), clazz);
      txtEntityJson.setValue(AuditControl.formatJson(clazzJson, true));
    } catch (ClassNotFoundException e) {
      log.debug("Não encontrou Classe ".concat("com.lanbemex.ventaboletos.entidad")
            .concat(".")
            .concat(auditLog.getEntityName()));
    }

  }

}
