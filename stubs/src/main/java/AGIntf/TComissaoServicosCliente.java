/*
 * Stand-in for AGIntf.TComissaoServicosCliente, a type of the SOAP client generated from the WSDL
 * of the external AG (accounts and billing) web service, which neither the project nor any
 * registry provides. The project only creates it empty.
 */
package AGIntf;

/**
 * Commission terms of a customer's service in the AG service.
 */
public class TComissaoServicosCliente implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
