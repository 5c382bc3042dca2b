/*
 * Pairs an integer code with a variable-length array of arguments.
 */
package sdk.api;

public class Template {

    public int code;
    public Object[] args;

    public Template(int code_,Object... args_){
        code=code_;
        args=args_;
    }

    public int getCode(){return code;}
    public Object[] getArgs(){return args;}
}
