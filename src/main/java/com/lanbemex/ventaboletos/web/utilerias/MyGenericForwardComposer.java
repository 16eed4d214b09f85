/*
 * A base ZK composer for the application's windows. Its openWindow and openWindowPosi overloads
 * first merge this composer's own arg map into the caller's args, then delegate to
 * PantallaUtileria with this desktop, using OVERLAPPED when no type is given. It also offers
 * helpers to select a radio or combo item matching a field value, and to detach its own window.
 * doCatch turns errors other than WrongValueException into a logged alert and closes the window.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Window;

public class MyGenericForwardComposer extends GenericForwardComposer{

    private static final long serialVersionUID = 1L;
    
    public static final int OVERLAPPED = PantallaUtileria.OVERLAPPED;
    public static final int MODAL = PantallaUtileria.MODAL;
    
    /**
     * 标记成功保存的消息
     */
    public static final String MSG_OK = "MSG.suscribirOK";
    /**
     * 激活状态标记
     */
    public static final String ACTIVO = "activo";
    private static Logger log = LogManager.getLogger(MyGenericForwardComposer.class);
    
    
	public void openWindow(String component, String title, Map args){
		superArgs(args);
		PantallaUtileria.openWindow(component, title, args, OVERLAPPED, this.desktop);
	}

	public void openWindowPosi(String component, String title, Map args, int type, String pos){
		superArgs(args);
		PantallaUtileria.openWindowPosi(component, title, args, type, pos, this.desktop);
	}
	
	public void openWindow(String component, String title, Map args, int type, Boolean closabled){
		superArgs(args);
		PantallaUtileria.openWindow(component, title, args, type, closabled, this.desktop);
	}
	
	public void openWindow(String component, String title, Map args, int type){
		superArgs(args);
		PantallaUtileria.openWindow(component, title, args, type, this.desktop);
	}
	
	public void openWindowPosi(String component, String title, Map args, String pos){
		superArgs(args);
		PantallaUtileria.openWindowPosi(component, title, args, OVERLAPPED, pos, this.desktop);
	}

	public void closeWindow() {
		// Only detaches when the composed component is a Window; otherwise it does nothing.
		if (this.self instanceof Window) 
			((Window)this.self).detach();
	}
	
	/**
	 * @return id 为空（新记录）时为 true
	 */
	public boolean isRegistroNovo(Object id) {
		return id == null;
	}
	
	
	/**
	 * 单选按钮组设置当前组件
	 */
    public void selecionaRadio(Object campo, Radiogroup radioGroup) {
		// A null field leaves the group unchanged. Otherwise the first radio whose value equals
		// campo.toString() is selected; each child is cast to Radio.
		if (campo != null) {
			for (Object filho : radioGroup.getChildren()) {
				Radio rd = (Radio) filho;
				if (rd.getValue().equals(campo.toString())){
					radioGroup.setSelectedItem(rd);
					break;
				}
			}
		}
	}

	/**
	 * 组合框的选中状态
	 */
	public void selecionaCombo(Object campo, Combobox combo) {
		// The first item whose value equals campo is selected. If there is no match and the combo
		// is empty, a new item labelled campo.toString() is created and selected. If there is no
		// match and the combo has items, nothing changes.
		for (Object obj : combo.getItems()) {
			Comboitem item = (Comboitem) obj;
			if (item.getValue().equals(campo)) {
				combo.setSelectedItem(item);
				return;
			}
		}
		if (combo.getItems().isEmpty()){
			Comboitem item = new Comboitem(campo.toString());
			item.setAttribute("value", campo);
			item.setValue(campo);
			item.setParent(combo);
			combo.setSelectedItem(item);
		}
	}
    

    @Override
    public boolean doCatch(Throwable ex) throws Exception {
    	// Validation errors are rethrown so ZK can show them on the field rather than closing the
    	// window.
    	if(ex instanceof WrongValueException){
    		throw (WrongValueException)ex;
    	}
		log.error("Erro ao abrir a janela", ex);
		alert(Labels.getLabel("MSG.Error.Open.Windows"));
		closeWindow();
        // Returning true reports the exception as handled after the log, the alert and the window
        // detach.
        return true;
    }
    
    
    /**
     * 传递父类中生成的参数，如果生成的参数不为空
     */
	@SuppressWarnings("unchecked")
	private void superArgs(Map args) {
		// putAll lets entries in this composer's arg replace same-key entries in args, and args
		// must accept insertion whenever arg is non-empty.
		if(!this.arg.isEmpty())
			args.putAll(arg);
	}

	
}
