/*
 * Runs a ZK search screen over active employees. doAfterCompose sets the row renderer, adds a
 * double-click handler and runs a first search. refreshLista builds a paged Hibernate search from
 * four optional text filters plus fixed conditions, and passes it with the listbox and the paging
 * control to the wrapper. Double-clicking a row looks up the employee's driver record and copies
 * its nationality into the employee before the modal editor opens. The "new" button opens the
 * editor with a blank employee.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Conductor;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.service.ConductorService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpleado;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Paging;

@SuppressWarnings({"unchecked"})
@Controller("busquedaEmpleadoController")
@Scope("prototype")
public class BusquedaEmpleadoController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;
    @Autowired
    private transient PagedListWrapper<Empleado> plwEmpleado;
    private MyListbox empleadoList;
    // Supplies the page size for the query, and is handed to the wrapper together with the
    // listbox.
    private Paging pagingEmpleado;
    private MyTextbox txtNombEmpleado;
    private MyTextbox txtApelidoPaterno;
    private MyTextbox txtApelidoMaterno;
    private MyTextbox txtCveEmpleado;
    @Autowired
    private ConductorService conductorService;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // The renderer is set before the first refreshLista so the initial rows use it.
        empleadoList.setItemRenderer(new RenderEmpleado());
        empleadoList.addEventListener("onDoubleClick", new EventListener() {

            @Override
            public void onEvent(Event event) throws Exception {

                // With no selected row the handler returns before any service call.
                Empleado empleado = (Empleado) empleadoList.getSelected();
                if (empleado == null) {
                    return;
                }
                // The driver is looked up by employee id and its nationality is copied to the
                // employee before editing. An employee with no driver record throws here.
                Conductor conductor = conductorService.buscarPorEmpleado(empleado.getEmpleadoId());
                empleado.setNacionalidade(conductor.getNacionalidad());
                // The employee passed to the editor already carries the nationality copied from
                // the driver.
                verEmpleado(empleado);

            }
        });

        // With all boxes empty, only the fixed filters apply: active employees other than id -1,
        // sorted by name.
        refreshLista();


    }

    /*
     * EVENTOS
     */
    public void onClick$btnPesquisa(Event ev) {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    public void onClick$btnNovo(Event ev) {
        // A new employee skips the driver lookup, so no nationality is copied in.
        verEmpleado(new Empleado());
    }

    private void refreshLista() {
        HibernateSearchObject<Empleado> empleadoBusqueda =
                new HibernateSearchObject<>(Empleado.class, pagingEmpleado.getPageSize());
        String cveEmpleado = txtCveEmpleado.getValue();
        // Blank boxes add no filter, unlike the device screen. Text is trimmed and wrapped, so "
        // 12 " becomes "%12%". The employee key is read with getValue, while the three name boxes
        // use getText.
        if (cveEmpleado != null && StringUtils.isNotBlank(cveEmpleado)) {
            empleadoBusqueda.addFilterLike("cveEmpleado", "%"
                    + cveEmpleado.trim().concat("%"));
        }
        String nombempleado = txtNombEmpleado.getText();
        if (nombempleado != null && StringUtils.isNotBlank(nombempleado)) {
            empleadoBusqueda.addFilterLike("nombEmpleado", "%"
                    + nombempleado.trim().concat("%"));
        }
        String apellidopaterno = txtApelidoPaterno.getText();
        if (apellidopaterno != null && StringUtils.isNotBlank(apellidopaterno)) {
            empleadoBusqueda.addFilterLike("nombPaterno", "%"
                    + apellidopaterno.trim().concat("%"));
        }
        String apellidomaterno = txtApelidoMaterno.getText();
        if (apellidomaterno != null && StringUtils.isNotBlank(apellidomaterno)) {
            empleadoBusqueda.addFilterLike("nombMaterno", "%"
                    + apellidomaterno.trim().concat("%"));
        }

        // These conditions apply on every search: active employees only, sorted by first name
        // ascending, with empleadoId -1 always excluded.
        empleadoBusqueda.addFilterEqual("activo", Boolean.TRUE);
        empleadoBusqueda.addSortAsc("nombEmpleado");
        empleadoBusqueda.addFilterNotEqual("empleadoId", -1);

        // The wrapper receives the search, the listbox and the paging control. The emptiness check
        // below reads the listbox data right after this call.
        plwEmpleado.init(empleadoBusqueda, empleadoList, pagingEmpleado);

        // An empty result shows an information box. An InterruptedException from Messagebox.show
        // is swallowed.
        if (empleadoList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
                        .getLabel("busquedaEmpleadoController.window.title"), Messagebox.OK,
                        Messagebox.INFORMATION);
            } catch (InterruptedException e) {
            }
        }

    }

    private void verEmpleado(Empleado empleado) {
        if (empleado == null) {
            return;
        }

        // The editor reads the employee and the listbox under these two keys, and opens modally.
        Map args = new HashMap<>();

        args.put("empleado", empleado);
        args.put("empleadoList", empleadoList);

        openWindow("/gui/catalogos/editarEmpleado.zul",
                Labels.getLabel("editarEmpleadoController.window.title"), args, MODAL);
    }

    /*
     * Getters y Setters
     */
    public MyListbox getEmpleadoList() {
        return empleadoList;
    }

    public void setEmpleadoList(MyListbox empleadoList) {
        this.empleadoList = empleadoList;
    }

    public MyTextbox getTxtNombEmpleado() {
        return txtNombEmpleado;
    }

    public void setTxtNombEmpleado(MyTextbox txtNombEmpleado) {
        this.txtNombEmpleado = txtNombEmpleado;
    }

    public MyTextbox getTxtApelidoPaterno() {
        return txtApelidoPaterno;
    }

    public void setTxtApelidoPaterno(MyTextbox txtApelidoPaterno) {
        this.txtApelidoPaterno = txtApelidoPaterno;
    }

    public MyTextbox getTxtApelidoMaterno() {
        return txtApelidoMaterno;
    }

    public void setTxtApelidoMaterno(MyTextbox txtApelidoMaterno) {
        this.txtApelidoMaterno = txtApelidoMaterno;
    }


    public MyTextbox getTxtCveEmpleado() {
        return txtCveEmpleado;
    }

    public void setTxtCveEmpleado(MyTextbox txtCveEmpleado) {
        this.txtCveEmpleado = txtCveEmpleado;
    }



}
