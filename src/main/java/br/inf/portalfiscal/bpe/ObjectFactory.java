/*
 * JAXB registry for the BPe schema namespace that gathers no-arg factory methods for the TBPe
 * document tree, its nested InfBPe parts, the ICMS groups under TImp, addresses, the TEnviBPe
 * batch and the TProtBPe and TRetBPe replies. Each create method returns a fresh instance with
 * nothing set, and the caller links the parts together. The single element declaration maps the
 * global retBPe element onto TRetBPe, so a JAXBContext that reads this registry can handle XML
 * whose root is retBPe.
 */
package br.inf.portalfiscal.bpe;

import br.com.lanbemex.bpe.TProtBPe;
import br.com.lanbemex.bpe.TRetBPe;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the retBPe global element. The XmlElementDecl on createRetBPe and the
     * JAXBElement it builds must agree on this namespace and local name.
     */
    private final static QName _RetBPe_QNAME = new QName("http://www.portalfiscal.inf.br/bpe", "retBPe");

    /**
     * Public no-arg constructor, so JAXB can instantiate the registry itself.
     */
    public ObjectFactory() {
    }
    
    public TImp createTImp() {
        return new TImp();
    }

    /**
     * TProtBPe and TRetBPe come from the br.com.lanbemex.bpe package but are created here
     * alongside the portalfiscal types.
     */
    public TProtBPe createTProtBPe() {
        return new TProtBPe();
    }

    public TBPe createTBPe() {
        return new TBPe();
    }

    /**
     * Nested types are static member classes, so each can be created without an enclosing TBPe
     * instance. Method names join the nesting path; for example, TBPe.InfBPe.Pag becomes
     * createTBPeInfBPePag.
     */
    public TBPe.InfBPe createTBPeInfBPe() {
        return new TBPe.InfBPe();
    }

    public TBPe.InfBPe.Pag createTBPeInfBPePag() {
        return new TBPe.InfBPe.Pag();
    }

    public TBPe.InfBPe.Imp createTBPeInfBPeImp() {
        return new TBPe.InfBPe.Imp();
    }

    public TBPe.InfBPe.InfValorBPe createTBPeInfBPeInfValorBPe() {
        return new TBPe.InfBPe.InfValorBPe();
    }

    public TBPe.InfBPe.InfViagem createTBPeInfBPeInfViagem() {
        return new TBPe.InfBPe.InfViagem();
    }

    public TBPe.InfBPe.InfPassagem createTBPeInfBPeInfPassagem() {
        return new TBPe.InfBPe.InfPassagem();
    }

    public TRetBPe createTRetBPe() {
        return new TRetBPe();
    }

    public TEnviBPe createTEnviBPe() {
        return new TEnviBPe();
    }

    public TEndereco createTEndereco() {
        return new TEndereco();
    }

    public TEndeEmi createTEndeEmi() {
        return new TEndeEmi();
    }

    /**
     * Each ICMS variant nested in TImp has its own factory method. None of them is attached to a
     * TImp here, so the caller has to set the chosen group on the TImp it builds.
     */
    public TImp.ICMS00 createTImpICMS00() {
        return new TImp.ICMS00();
    }

    public TImp.ICMS20 createTImpICMS20() {
        return new TImp.ICMS20();
    }

    public TImp.ICMS45 createTImpICMS45() {
        return new TImp.ICMS45();
    }

    public TImp.ICMS90 createTImpICMS90() {
        return new TImp.ICMS90();
    }

    public TImp.ICMSOutraUF createTImpICMSOutraUF() {
        return new TImp.ICMSOutraUF();
    }

    public TImp.ICMSSN createTImpICMSSN() {
        return new TImp.ICMSSN();
    }

    /**
     * Create an instance of {@link TProtBPe.InfProt }
     * 
     * 
     */
    public TProtBPe.InfProt createTProtBPeInfProt() {
        return new TProtBPe.InfProt();
    }

    /**
     * Create an instance of {@link TBPe.InfBPeSupl }
     * 
     * 
     */
    public TBPe.InfBPeSupl createTBPeInfBPeSupl() {
        return new TBPe.InfBPeSupl();
    }

    /**
     * Create an instance of {@link TBPe.InfBPe.Ide }
     * 
     * 
     */
    public TBPe.InfBPe.Ide createTBPeInfBPeIde() {
        return new TBPe.InfBPe.Ide();
    }

    /**
     * Create an instance of {@link TBPe.InfBPe.Emit }
     * 
     * 
     */
    public TBPe.InfBPe.Emit createTBPeInfBPeEmit() {
        return new TBPe.InfBPe.Emit();
    }

    /**
     * Create an instance of {@link TBPe.InfBPe.Comp }
     * 
     * 
     */
    public TBPe.InfBPe.Comp createTBPeInfBPeComp() {
        return new TBPe.InfBPe.Comp();
    }

    /**
     * Create an instance of {@link TBPe.InfBPe.Agencia }
     * 
     * 
     */
    public TBPe.InfBPe.Agencia createTBPeInfBPeAgencia() {
        return new TBPe.InfBPe.Agencia();
    }

    /**
     * Create an instance of {@link TBPe.InfBPe.InfBPeSub }
     * 
     * 
     */
    public TBPe.InfBPe.InfBPeSub createTBPeInfBPeInfBPeSub() {
        return new TBPe.InfBPe.InfBPeSub();
    }

    /**
     * Create an instance of {@link TBPe.InfBPe.AutXML }
     * 
     * 
     */
    public TBPe.InfBPe.AutXML createTBPeInfBPeAutXML() {
        return new TBPe.InfBPe.AutXML();
    }

    public TBPe.InfBPe.InfAdic createTBPeInfBPeInfAdic() {
        return new TBPe.InfBPe.InfAdic();
    }
    
    /**
     * Deepest nesting level, such as Card inside Pag, ICMSUFFim inside Imp and InfPassageiro
     * inside InfPassagem. The returned object must still be set on its parent instance, because
     * nothing here links them.
     */
    public TBPe.InfBPe.Pag.Card createTBPeInfBPePagCard() {
        return new TBPe.InfBPe.Pag.Card();
    }

    public TBPe.InfBPe.Imp.ICMSUFFim createTBPeInfBPeImpICMSUFFim() {
        return new TBPe.InfBPe.Imp.ICMSUFFim();
    }

    public TBPe.InfBPe.InfValorBPe.Comp createTBPeInfBPeInfValorBPeComp() {
        return new TBPe.InfBPe.InfValorBPe.Comp();
    }

    public TBPe.InfBPe.InfViagem.InfTravessia createTBPeInfBPeInfViagemInfTravessia() {
        return new TBPe.InfBPe.InfViagem.InfTravessia();
    }

    public TBPe.InfBPe.InfPassagem.InfPassageiro createTBPeInfBPeInfPassagemInfPassageiro() {
        return new TBPe.InfBPe.InfPassagem.InfPassageiro();
    }
    
    /**
     * Wraps a TRetBPe in a JAXBElement named by _RetBPe_QNAME with declared type TRetBPe. The null
     * scope makes it a global element, so marshalling the result writes retBPe as the root tag in
     * the portalfiscal bpe namespace.
     */
    @XmlElementDecl(namespace = "http://www.portalfiscal.inf.br/bpe", name = "retBPe")
    public JAXBElement<TRetBPe> createRetBPe(TRetBPe value) {
        return new JAXBElement<>(_RetBPe_QNAME, TRetBPe.class, null, value);
    }

}
