package sk.evlenex.sellevia.common_api;

public final class R 
{
  private R()
  {
  }
  
}
